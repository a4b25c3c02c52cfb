/*
 * Stand-in for the device's system print service, under Robolectric only, where PrintManager.print
 * hands out no job. This shadow keeps the job name and document adapter it is handed, as the print
 * service would queue them, and returns a queued PrintJob under that name.
 */
package com.quatevan.Tasmee.stubs;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    @RealObject
    private PrintManager realManager;
    private String jobName;
    private PrintDocumentAdapter adapter;

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        jobName = printJobName;
        adapter = documentAdapter;
        PrintJobInfo info = new PrintJobInfo();
        info.setLabel(printJobName);
        info.setState(PrintJobInfo.STATE_QUEUED);
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info),
                ClassParameter.from(PrintManager.class, realManager));
    }

    public String getJobName() {
        return jobName;
    }

    public PrintDocumentAdapter getAdapter() {
        return adapter;
    }
}
