/*
 * Stand-in for the device's WebView provider, under Robolectric only: Robolectric has no provider,
 * so ServiceWorkerController.getInstance() throws there, and Capacitor's Bridge calls it while it
 * builds the WebView. This shadow hands out one plain controller that keeps the client it is given.
 */
package com.quatevan.Tasmee.stubs;

import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ServiceWorkerController.class)
public class ShadowServiceWorkerController {
    private static PlainController instance;

    @Implementation
    protected static synchronized ServiceWorkerController getInstance() {
        if (instance == null) {
            instance = new PlainController();
        }
        return instance;
    }

    public static class PlainController extends ServiceWorkerController {
        private ServiceWorkerClient client;

        @Override
        public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
            return null;
        }

        @Override
        public void setServiceWorkerClient(ServiceWorkerClient client) {
            this.client = client;
        }
    }
}
