/*
 * Exposes biometric checks to the web layer as the TasmeeBiometric Capacitor plugin. isAvailable
 * reports whether weak-class biometrics can be used. authenticate shows a system prompt on the UI
 * thread and answers the saved call once the prompt ends. Both use only ALLOWED_AUTHENTICATORS, so
 * the availability check and the prompt agree.
 */
package com.quatevan.Tasmee;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.concurrent.Executor;

@CapacitorPlugin(name = "TasmeeBiometric")
public class TasmeeBiometricPlugin extends Plugin {

    private static final int ALLOWED_AUTHENTICATORS =
            BiometricManager.Authenticators.BIOMETRIC_WEAK;

    @PluginMethod
    public void isAvailable(PluginCall call) {
        BiometricManager manager = BiometricManager.from(getContext());
        int status = manager.canAuthenticate(ALLOWED_AUTHENTICATORS);
        JSObject result = new JSObject();
        result.put("isAvailable", status == BiometricManager.BIOMETRIC_SUCCESS);
        // code carries the raw canAuthenticate status, so the page can tell apart cases such as
        // missing hardware and no enrolled biometric.
        result.put("code", status);
        call.resolve(result);
    }

    @PluginMethod
    public void authenticate(PluginCall call) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            call.reject("ACTIVITY_UNAVAILABLE");
            return;
        }

        final String title = normalizeStr(call.getString("title"), "تحقق من هويتك");
        final String subtitle = normalizeStr(call.getString("subtitle"), "");
        final String cancelLabel = normalizeStr(call.getString("cancelLabel"), "إلغاء");

        // Keep-alive keeps the call saved after this method returns, because the result only
        // arrives later through the callback; each final answer then releases it.
        call.setKeepAlive(true);
        final Executor executor =
                ContextCompat.getMainExecutor(getContext());

        activity.runOnUiThread(() -> {
            try {
                BiometricPrompt prompt = new BiometricPrompt(
                        activity,
                        executor,
                        new BiometricPrompt.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(
                                    BiometricPrompt.AuthenticationResult result) {
                                JSObject out = new JSObject();
                                out.put("success", true);
                                call.resolve(out);
                                call.release(getBridge());
                            }

                            @Override
                            public void onAuthenticationError(
                                    int errorCode, CharSequence errString) {
                                // Errors, including the user pressing the cancel button, resolve
                                // with success false instead of rejecting, so the page must check
                                // success and errorCode.
                                JSObject out = new JSObject();
                                out.put("success", false);
                                out.put("error", String.valueOf(errString));
                                out.put("errorCode", errorCode);
                                call.resolve(out);
                                call.release(getBridge());
                            }

                            // A rejected attempt leaves the prompt open for another try, so
                            // nothing is sent here; only success or a terminal error ends the
                            // call.
                            @Override
                            public void onAuthenticationFailed() {
                            }
                        });

                // When only biometrics are allowed and no device credential, build() requires a
                // negative button text and throws without one; the fallback label ensures there is
                // always one.
                BiometricPrompt.PromptInfo.Builder builder =
                        new BiometricPrompt.PromptInfo.Builder()
                                .setTitle(title)
                                .setAllowedAuthenticators(ALLOWED_AUTHENTICATORS)
                                .setNegativeButtonText(cancelLabel);
                if (!subtitle.isEmpty()) {
                    builder.setSubtitle(subtitle);
                }

                prompt.authenticate(builder.build());
            } catch (Exception e) {
                // Any exception while building or showing the prompt rejects the call with
                // BIOMETRIC_ERROR.
                call.reject("BIOMETRIC_ERROR", e);
                call.release(getBridge());
            }
        });
    }

    private String normalizeStr(String v, String fallback) {
        // Null or blank input gives the fallback; otherwise the trimmed text is returned, so "  "
        // uses the fallback and " Hi " becomes "Hi".
        return (v == null || v.trim().isEmpty()) ? fallback : v.trim();
    }
}
