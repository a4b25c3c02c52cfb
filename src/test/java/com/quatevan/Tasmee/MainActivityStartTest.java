/*
 * Starts MainActivity under Robolectric through TestHost and checks that the resulting Capacitor
 * bridge exists, owns a WebView, and has a plugin registered under each of the three ids the page
 * calls.
 */
package com.quatevan.Tasmee;

import static org.junit.Assert.assertNotNull;

import com.getcapacitor.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startBuildsTheBridgeWithItsWebViewAndTheThreePlugins() {
        Bridge bridge = TestHost.start().getBridge();

        assertNotNull(bridge);
        assertNotNull(bridge.getWebView());
        assertNotNull(bridge.getPlugin("TasmeeStorage"));
        assertNotNull(bridge.getPlugin("TasmeePrint"));
        assertNotNull(bridge.getPlugin("TasmeeBiometric"));
    }
}
