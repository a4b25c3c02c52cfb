/*
 * Exposes a print method to the web layer as the TasmeePrint Capacitor plugin. On the UI thread,
 * it prints whatever the bridge's WebView currently shows by handing the WebView's print adapter
 * to the system print service. Each missing piece rejects the call with its own code.
 */
package com.quatevan.Tasmee;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "TasmeePrint")
public class TasmeePrintPlugin extends Plugin {

    @PluginMethod
    public void print(PluginCall call) {
        final Activity activity = getActivity();
        if (activity == null) {
            call.reject("ACTIVITY_UNAVAILABLE");
            return;
        }

        final String jobName = call.getString("jobName", "Tasmee");
        // WebView and print manager calls must run on the UI thread, so the rest of the work
        // happens there and the call is answered from inside.
        activity.runOnUiThread(() -> {
            try {
                WebView webView = getBridge() != null ? getBridge().getWebView() : null;
                if (webView == null) {
                    call.reject("WEBVIEW_UNAVAILABLE");
                    return;
                }

                PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                if (printManager == null) {
                    call.reject("PRINT_SERVICE_UNAVAILABLE");
                    return;
                }

                PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(jobName);
                // Default attributes leave paper size, margins and color to the user in the system
                // print dialog.
                PrintAttributes attributes = new PrintAttributes.Builder().build();
                PrintJob job = printManager.print(jobName, adapter, attributes);
                if (job == null) {
                    call.reject("PRINT_JOB_NOT_CREATED");
                    return;
                }
                // Resolving means the job was queued with the print service, not that any pages
                // were printed.
                call.resolve();
            } catch (Throwable error) {
                // Throwable is caught and wrapped when needed, because reject accepts only an
                // Exception.
                if (error instanceof Exception) {
                    call.reject("PRINT_FAILED", (Exception) error);
                } else {
                    call.reject("PRINT_FAILED", new Exception(error));
                }
            }
        });
    }
}
