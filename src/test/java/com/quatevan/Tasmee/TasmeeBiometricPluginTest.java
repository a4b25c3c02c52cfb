/*
 * Exercises the biometric plugin through TestHost as the page would call it, with Robolectric's
 * biometric shadows playing the sensor and the system prompt. isAvailable is checked against both
 * sensor states. authenticate is sent without waiting for an answer, because the call stays open
 * until the test ends the prompt session with success or with an error.
 */
package com.quatevan.Tasmee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class TasmeeBiometricPluginTest {
    @Test
    public void isAvailableReportsWhetherWeakBiometricsCanAuthenticate() throws Exception {
        MainActivity activity = TestHost.start();
        // The activity's own BiometricManager, whose shadow controls what canAuthenticate returns.
        BiometricManager sensor = activity.getSystemService(BiometricManager.class);
        ShadowBiometricManager shadowSensor = Shadow.extract(sensor);

        shadowSensor.setCanAuthenticate(true);
        JSONObject data = TestHost.call(activity, "TasmeeBiometric", "isAvailable", "{}").getJSONObject("data");
        assertTrue(data.getBoolean("isAvailable"));
        // 0 is BiometricManager.BIOMETRIC_SUCCESS, reported when authentication is possible.
        assertEquals(0, data.getInt("code"));

        shadowSensor.setCanAuthenticate(false);
        data = TestHost.call(activity, "TasmeeBiometric", "isAvailable", "{}").getJSONObject("data");
        assertFalse(data.getBoolean("isAvailable"));
        assertNotEquals(0, data.getInt("code"));
        // The reported code is the one canAuthenticate gives for weak biometrics, passed through
        // unchanged.
        assertEquals(sensor.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK), data.getInt("code"));
    }

    @Test
    public void authenticateShowsThePromptAndResolvesOnSuccess() throws Exception {
        MainActivity activity = TestHost.start();
        // The title arrives with spaces around it and the prompt shows it trimmed; send is used
        // because no answer exists until the session ends.
        TestHost.send(activity, "TasmeeBiometric", "authenticate", "{\"title\":\" Sign in \",\"cancelLabel\":\"Back\"}");

        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("Sign in", prompt.getTitle().toString());
        assertEquals("Back", prompt.getNegativeButtonText().toString());

        // Ending the session is what lets the plugin answer; lastAnswer then reads that answer.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        JSONObject answer = TestHost.lastAnswer(activity);
        assertTrue(answer.getJSONObject("data").getBoolean("success"));
    }

    @Test
    public void authenticateFallsBackToDefaultLabelsAndResolvesAnErrorAsUnsuccessful() throws Exception {
        MainActivity activity = TestHost.start();
        // A blank title and an empty cancel label both fall back to the plugin's built-in defaults
        // asserted below.
        TestHost.send(activity, "TasmeeBiometric", "authenticate", "{\"title\":\"  \",\"cancelLabel\":\"\"}");

        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("تحقق من هويتك", prompt.getTitle().toString());
        assertEquals("إلغاء", prompt.getNegativeButtonText().toString());

        // An error still resolves the call, with success false and the error's text and code
        // passed on.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        JSONObject data = TestHost.lastAnswer(activity).getJSONObject("data");
        assertFalse(data.getBoolean("success"));
        assertEquals("Cancelled", data.getString("error"));
        assertEquals(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, data.getInt("errorCode"));
    }
}
