/*
 * Hosts the Capacitor web app and adds native glue around its WebView. onCreate registers the
 * three custom plugins and writes the portal remember-me cookie before super.onCreate builds the
 * bridge. Once the bridge exists, it styles the system bars and WebView, sends downloads to
 * external apps, exposes version info to JavaScript, rebuilds the alert notification channel when
 * its settings drift, and takes over the back button. A back press goes first to the page's
 * script, then falls through to WebView history, and finally to backgrounding or finishing the
 * task. Each step that touches the bridge checks it for null and swallows exceptions, so a failure
 * skips that feature instead of crashing startup.
 */
package com.quatevan.Tasmee;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    private static final int WEBVIEW_BG_COLOR = 0xFFF3F7FB;
    private static final int SYSTEM_BAR_COLOR = 0xFF005B8A;
    /**
     * ensureNotificationChannels deletes and recreates this same ID whenever the stored channel's
     * settings no longer match.
     */
    private static final String ALERT_CHANNEL_ID = "tasmee_alerts_v3";
    /**
     * This name is looked up as a raw resource at runtime; if no such resource exists, the channel
     * falls back to the system default notification sound.
     */
    private static final String ALERT_SOUND_RESOURCE_NAME = "app";
    private static final String PORTAL_STORAGE_NAME = "tasmee_native_storage_v1";
    private static final String PORTAL_REMEMBER_SELECTION_KEY = "student_portal_remember_selection";
    private static final String PORTAL_REMEMBER_PAYLOAD_KEY = "student_portal_remember_payload";
    private static final String PORTAL_COOKIE_DOMAIN_URL = "https://portal.example";
    private static final String PORTAL_REMEMBER_COOKIE_NAME = "student_portal_remember";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate, where BridgeActivity builds the bridge
        // from its plugin list; registering them later would leave them unreachable from
        // JavaScript.
        registerPlugin(TasmeePrintPlugin.class);
        registerPlugin(TasmeeStoragePlugin.class);
        registerPlugin(TasmeeBiometricPlugin.class);
        hydrateStudentPortalRememberCookie();
        super.onCreate(savedInstanceState);
        // These calls come after super.onCreate because getBridge() is only set up there; each one
        // still null-checks and does nothing if the bridge or WebView is missing.
        applySystemBars();
        tintWebViewBackground();
        installDownloadListener();
        installNativeAppInfoBridge();
        ensureNotificationChannels();
        installBackNavigationBridge();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bar colors and icon appearance are reapplied on every resume, so they are restored
        // whenever the activity comes back to the foreground.
        applySystemBars();
    }

    private void applySystemBars() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // With the decor fitting system windows, content is laid out between the bars instead of
        // under them, so the solid colors set below show as opaque bars.
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(SYSTEM_BAR_COLOR);
        window.setNavigationBarColor(SYSTEM_BAR_COLOR);

        // From API 29 the system may add a contrast scrim over the bars; turning it off keeps the
        // exact color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            // Passing false selects light icons, which contrast with the dark bar color.
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        }
    }

    private void installNativeAppInfoBridge() {
        try {
            if (getBridge() != null && getBridge().getWebView() != null) {
                // Both values are read once at install time and captured by the anonymous object,
                // so JavaScript always sees the values from when the activity was created.
                final String versionName = getVersionNameSafe();
                final int versionCode = getVersionCodeSafe();
                // Only the @JavascriptInterface methods are callable, as window.TasmeeNativeApp in
                // the page; they just return final captured values, so it does not matter which
                // thread calls them.
                getBridge().getWebView().addJavascriptInterface(
                        new Object() {
                            @JavascriptInterface
                            public String getVersionName() {
                                return versionName;
                            }

                            @JavascriptInterface
                            public int getVersionCode() {
                                return versionCode;
                            }
                        },
                        "TasmeeNativeApp"
                );
            }
        } catch (Exception ignored) {
        }
    }

    private String getVersionNameSafe() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName can be null when the manifest sets none; an empty string is returned
            // then, and also on any lookup failure.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception ignored) {
            return "";
        }
    }

    private int getVersionCodeSafe() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // From API 28 the long code replaces the deprecated int field; the cast keeps only the
            // low 32 bits, which equal the plain version code when no major version is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (Exception ignored) {
            return 0;
        }
    }

    private void installDownloadListener() {
        try {
            if (getBridge() != null && getBridge().getWebView() != null) {
                getBridge().getWebView().setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDownloadStart(
                            String url,
                            String userAgent,
                            String contentDisposition,
                            String mimetype,
                            long contentLength
                    ) {
                        try {
                            // Every download is handed to whichever app handles ACTION_VIEW for
                            // the URL, and the WebView itself never saves the file; if no app
                            // matches, the exception is swallowed and nothing happens.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    private void tintWebViewBackground() {
        try {
            if (getBridge() == null || getBridge().getWebView() == null) {
                return;
            }

            // This color is painted behind the page, so areas not yet rendered show it instead of
            // the WebView's default white.
            getBridge().getWebView().setBackgroundColor(WEBVIEW_BG_COLOR);
        } catch (Exception ignored) {
        }
    }

    private void ensureNotificationChannels() {
        // Notification channels exist only from API 26, so older versions skip this setup
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }

        // getIdentifier returns 0 when no raw resource has this name, which leads to a null
        // soundUri below.
        int soundResId = getResources().getIdentifier(ALERT_SOUND_RESOURCE_NAME, "raw", getPackageName());
        Uri soundUri = soundResId == 0
                ? null
                : Uri.parse("android.resource://" + getPackageName() + "/" + soundResId);

        // Keep the existing channel only if it already has high importance, vibration and the bundled sound.
        NotificationChannel existingAlerts = manager.getNotificationChannel(ALERT_CHANNEL_ID);
        // If the stored channel still has high importance, vibration and the same
        // android.resource URI built above, the flag is true and the channel is left untouched. If
        // the user lowered importance, or soundUri is null because the resource is missing, the
        // flag is false and the channel is rebuilt; with a null soundUri, that rebuild happens on
        // every call.
        boolean hasExpectedSettings = existingAlerts != null
                && existingAlerts.getImportance() >= NotificationManager.IMPORTANCE_HIGH
                && existingAlerts.shouldVibrate()
                && existingAlerts.getSound() != null
                && soundUri != null
                && soundUri.toString().equals(existingAlerts.getSound().toString());

        // An app cannot change the sound, vibration or importance of an existing channel, so a
        // mismatched channel is deleted and recreated under the same ID.
        if (!hasExpectedSettings && existingAlerts != null) {
            manager.deleteNotificationChannel(ALERT_CHANNEL_ID);
        }
        if (hasExpectedSettings) {
            return;
        }

        NotificationChannel alertsChannel = new NotificationChannel(
                ALERT_CHANNEL_ID,
                "Tasmee Alerts",
                NotificationManager.IMPORTANCE_HIGH
        );
        alertsChannel.setDescription("Important Tasmee notifications and course alerts.");
        alertsChannel.enableLights(true);
        alertsChannel.setLightColor(Color.parseColor("#0D78AB"));
        alertsChannel.enableVibration(true);
        // The durations are in milliseconds and alternate off and on: start at once, vibrate 220,
        // pause 120, vibrate 220.
        alertsChannel.setVibrationPattern(new long[]{0, 220, 120, 220});
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        if (soundUri != null) {
            alertsChannel.setSound(soundUri, audioAttributes);
        } else {
            alertsChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
        }
        manager.createNotificationChannel(alertsChannel);
    }

    // Sets or clears the portal remember-me cookie from native storage before the WebView loads.
    private void hydrateStudentPortalRememberCookie() {
        try {
            SharedPreferences prefs = getSharedPreferences(PORTAL_STORAGE_NAME, MODE_PRIVATE);
            String selection = normalizePortalStorageValue(
                    prefs.getString(PORTAL_REMEMBER_SELECTION_KEY, "")
            );
            String payload = normalizePortalStorageValue(
                    prefs.getString(PORTAL_REMEMBER_PAYLOAD_KEY, "")
            );

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The cookie is written only when the trimmed selection is exactly "1" and a payload
            // exists; any other state, including missing preferences, writes an expired cookie
            // that removes any stored one.
            if ("1".equals(selection) && !payload.isEmpty()) {
                // Uri.encode percent-escapes the payload so characters such as ';' or spaces
                // cannot break the cookie string; a Max-Age of 7776000 seconds is 90 days.
                cookieManager.setCookie(
                        PORTAL_COOKIE_DOMAIN_URL,
                        PORTAL_REMEMBER_COOKIE_NAME
                                + "="
                                + Uri.encode(payload)
                                + "; Path=/; Max-Age=7776000; Secure; HttpOnly; SameSite=Lax"
                );
            } else {
                cookieManager.setCookie(
                        PORTAL_COOKIE_DOMAIN_URL,
                        PORTAL_REMEMBER_COOKIE_NAME
                                + "=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Secure; HttpOnly; SameSite=Lax"
                );
            }
            // flush writes the cookie store to persistent storage immediately instead of waiting
            // for the WebView's periodic sync.
            cookieManager.flush();
        } catch (Exception ignored) {
        }
    }

    private String normalizePortalStorageValue(String value) {
        // A missing value becomes empty and surrounding spaces are removed, so a stored " 1 "
        // still counts as selected.
        return value == null ? "" : value.trim();
    }

    private void installBackNavigationBridge() {
        // The callback is enabled from the start and bound to this activity's lifecycle, so it
        // receives every back press while the activity is active, and the default finish never
        // runs directly.
        getOnBackPressedDispatcher().addCallback(
                this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        dispatchBackToWebLayer();
                    }
                }
        );
    }

    // Lets the web layer handle back first; falls back to native navigation when it reports it did not.
    private void dispatchBackToWebLayer() {
        try {
            if (getBridge() == null || getBridge().getWebView() == null) {
                fallbackNativeBack();
                return;
            }

            final WebView webView = getBridge().getWebView();
            // evaluateJavascript must be called on the WebView's UI thread, and posting guarantees
            // that.
            webView.post(() -> {
                // The script asks TasmeeMobileRuntime.handleBackNavigation first and coerces its
                // answer to a boolean. Without that runtime, it goes back in browser history when
                // the page's navigation reports an entry before the current one. Otherwise, or on
                // any script error, it returns false.
                webView.evaluateJavascript(
                        "(function(){try{if(window.TasmeeMobileRuntime&&typeof window.TasmeeMobileRuntime.handleBackNavigation==='function'){return !!window.TasmeeMobileRuntime.handleBackNavigation();}if(window.history&&typeof window.history.back==='function'&&window.navigation&&window.navigation.canGoBack){window.history.back();return true;}return false;}catch(_){return false;}})();",
                        result -> {
                            // The result arrives JSON-encoded: a boolean as true or false, a
                            // string in quotes, and null as the word null. Stripping quotes and
                            // lowercasing makes both true and "true" count as handled, and
                            // anything else falls through.
                            String normalized = result == null ? "" : result.replace("\"", "").trim().toLowerCase();
                            if ("true".equals(normalized)) {
                                return;
                            }
                            // Any other answer means the page did not handle the press, so native
                            // handling runs, posted back onto the UI thread.
                            webView.post(this::fallbackNativeBack);
                        }
                );
            });
        } catch (Exception ignored) {
            fallbackNativeBack();
        }
    }

    private void fallbackNativeBack() {
        try {
            // The WebView's own navigation history is tried before leaving the app.
            if (
                    getBridge() != null
                            && getBridge().getWebView() != null
                            && getBridge().getWebView().canGoBack()
            ) {
                getBridge().getWebView().goBack();
                return;
            }
        } catch (Exception ignored) {
        }

        // With no history left, the task is sent to the background so the app stays alive;
        // moveTaskToBack returns false when the task could not be moved, and the activity is
        // finished instead.
        if (!moveTaskToBack(true)) {
            finish();
        }
    }
}
