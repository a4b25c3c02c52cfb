/*
 * Checks the print plugin under Robolectric, where print needs the ShadowPrintManager and
 * ShadowPrintingWebView shadows to produce a job and an adapter. With them, the WebView's own
 * print adapter reaches the print service under the requested or the default job name; without
 * them, no job is created and the call fails.
 */
package com.quatevan.Tasmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quatevan.Tasmee.stubs.ShadowPrintManager;
import com.quatevan.Tasmee.stubs.ShadowPrintingWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class TasmeePrintPluginTest {
    /**
     * The shadow of the activity's print service, which keeps the last job name and adapter it was
     * given.
     */
    private static ShadowPrintManager printService(MainActivity activity) {
        return Shadow.extract(activity.getSystemService(Context.PRINT_SERVICE));
    }

    /**
     * Applies both shadows for this test only; the other test runs without them.
     */
    @Test
    @Config(shadows = {ShadowPrintManager.class, ShadowPrintingWebView.class})
    public void printHandsTheWebViewToThePrintServiceUnderTheJobName() throws Exception {
        MainActivity activity = TestHost.start();

        assertTrue(TestHost.call(activity, "TasmeePrint", "print", "{\"jobName\":\"Report\"}").getBoolean("success"));
        assertEquals("Report", printService(activity).getJobName());
        ShadowPrintingWebView webView = Shadow.extract(activity.getBridge().getWebView());
        assertNotNull(webView.getPrintDocumentAdapter());
        // Same instance, so the plugin passes the WebView's adapter straight to the print service.
        assertSame(webView.getPrintDocumentAdapter(), printService(activity).getAdapter());

        // With no jobName option the job is named Tasmee.
        assertTrue(TestHost.call(activity, "TasmeePrint", "print", "{}").getBoolean("success"));
        assertEquals("Tasmee", printService(activity).getJobName());
    }

    @Test
    public void aPrintServiceThatCreatesNoJobIsAnError() throws Exception {
        // Without the shadows print hands out no job, which the plugin reports as
        // PRINT_JOB_NOT_CREATED.
        JSONObject answer = TestHost.call(TestHost.start(), "TasmeePrint", "print", "{}");

        assertFalse(answer.getBoolean("success"));
        assertEquals("PRINT_JOB_NOT_CREATED", answer.getJSONObject("error").getString("message"));
    }
}
