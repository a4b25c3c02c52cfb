package com.quatevan.Tasmee;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts MainActivity as Android would, on a device that has a WebView installed, and calls its
 * plugins as the page does.
 */
final class TestHost {
    private TestHost() {}

    static ActivityController<MainActivity> startController() {
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        webViewPackage.versionName = "120.0.6099.230";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity start() {
        return startController().get();
    }

    /**
     * Sends a plugin call through the WebView's androidBridge, as Capacitor's native bridge script
     * does, and waits until the plugin thread and then the main thread have run it.
     */
    static void send(MainActivity activity, String pluginId, String method, String options) throws Exception {
        Bridge bridge = activity.getBridge();
        MessageHandler handler = (MessageHandler) shadowOf(bridge.getWebView()).getJavascriptInterface("androidBridge");
        handler.postMessage("{\"callbackId\":\"1\",\"pluginId\":\"" + pluginId + "\",\"methodName\":\""
                + method + "\",\"options\":" + options + ",\"type\":\"message\"}");
        CountDownLatch pluginThreadDone = new CountDownLatch(1);
        bridge.execute(pluginThreadDone::countDown);
        pluginThreadDone.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a plugin call and returns the answer that the page gets. */
    static JSONObject call(MainActivity activity, String pluginId, String method, String options) throws Exception {
        send(activity, pluginId, method, options);
        return lastAnswer(activity);
    }

    /**
     * Runs what was posted to the main thread, then reads what Capacitor last handed to
     * window.Capacitor.fromNative in the page.
     */
    static JSONObject lastAnswer(MainActivity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
        String prefix = "window.Capacitor.fromNative(";
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }
}
