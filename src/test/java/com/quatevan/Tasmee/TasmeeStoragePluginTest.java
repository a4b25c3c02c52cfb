/*
 * Checks the storage plugin's get, set and remove calls through TestHost, sent as the page sends
 * them, and the answers the page gets back.
 */
package com.quatevan.Tasmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasmeeStoragePluginTest {
    @Test
    public void setGetAndRemoveAValueUnderATrimmedKey() throws Exception {
        MainActivity activity = TestHost.start();

        assertTrue(TestHost.call(activity, "TasmeeStorage", "set", "{\"key\":\"a\",\"value\":\"b\"}").getBoolean("success"));
        // The key is trimmed, so " a " reads the value stored under a.
        JSONObject got = TestHost.call(activity, "TasmeeStorage", "get", "{\"key\":\" a \"}");
        assertEquals("b", got.getJSONObject("data").getString("value"));

        assertTrue(TestHost.call(activity, "TasmeeStorage", "remove", "{\"key\":\"a\"}").getBoolean("success"));
        got = TestHost.call(activity, "TasmeeStorage", "get", "{\"key\":\"a\"}");
        // A removed key reads back as an empty string rather than failing.
        assertEquals("", got.getJSONObject("data").getString("value"));
    }

    @Test
    public void aBlankOrMissingKeyIsRejected() throws Exception {
        MainActivity activity = TestHost.start();

        // Each method is tried once, get with a blank key and set and remove with none; all three
        // must fail with KEY_REQUIRED.
        for (String[] call : new String[][]{{"get", "{\"key\":\"  \"}"}, {"set", "{\"value\":\"b\"}"}, {"remove", "{}"}}) {
            JSONObject answer = TestHost.call(activity, "TasmeeStorage", call[0], call[1]);
            assertFalse(answer.getBoolean("success"));
            assertEquals("KEY_REQUIRED", answer.getJSONObject("error").getString("message"));
        }
    }
}
