/*
 * Stand-in for the device WebView's renderer when it prints, under Robolectric only, which has no
 * WebView provider and so hands out no print adapter. This shadow hands out a plain adapter under
 * the document name and keeps it; it lays out one document and renders no pages.
 */
package com.quatevan.Tasmee.stubs;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowPrintingWebView extends ShadowWebView {
    private PrintDocumentAdapter printAdapter;

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
        printAdapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                    CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                    CancellationSignal cancellationSignal, WriteResultCallback callback) {
                callback.onWriteFailed("no WebView renderer under Robolectric");
            }
        };
        return printAdapter;
    }

    public PrintDocumentAdapter getPrintDocumentAdapter() {
        return printAdapter;
    }
}
