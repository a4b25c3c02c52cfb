/*
 * Drives MainActivity under Robolectric through TestHost and checks what starting and resuming it
 * leave behind: the remember cookie built from stored preferences, the system bar colours, the
 * WebView's background, download handling, the version interface, the alert notification channel
 * and the back-press flow through the page's script. Each test seeds its state first (preferences,
 * cookies or channels) and only then starts the activity, because the activity reads those values
 * while it starts. The back tests share pressBack, which runs the main looper between the press,
 * the request to the page's script and the page's answer.
 */
package com.quatevan.Tasmee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Origin the remember cookie is written for and read back from; the cookie tests compare the
     * whole cookie string for it.
     */
    private static final String PORTAL = "https://portal.example";
    /**
     * Id of the alert channel that the activity creates or recreates.
     */
    private static final String ALERTS = "tasmee_alerts_v3";
    /**
     * Expected channel sound: the android.resource URI of the bundled raw resource, built from its
     * generated id.
     */
    private static final String SOUND = "android.resource://com.quatevan.Tasmee/" + R.raw.app;

    /**
     * Application context, so preferences and notification state seeded here are the ones the
     * activity sees.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the remember selection and payload with commit(), which saves synchronously, so both
     * are stored before the activity starts and reads them.
     */
    private void storeRemember(String selection, String payload) {
        context.getSharedPreferences("tasmee_native_storage_v1", Context.MODE_PRIVATE).edit()
                .putString("student_portal_remember_selection", selection)
                .putString("student_portal_remember_payload", payload)
                .commit();
    }

    private NotificationManager notifications() {
        return context.getSystemService(NotificationManager.class);
    }

    private static WebView webView(MainActivity activity) {
        return activity.getBridge().getWebView();
    }

    @Test
    public void rememberCookieCarriesTheEncodedPayloadWhenSelected() {
        // The selection has spaces around the 1 and still counts as selected; the payload is
        // percent-encoded into the cookie value, so '=' becomes %3D, ';' becomes %3B and each
        // space %20, giving the string asserted below.
        storeRemember(" 1 ", "id=42; name Ali");
        TestHost.start();

        assertEquals("student_portal_remember=id%3D42%3B%20name%20Ali",
                CookieManager.getInstance().getCookie(PORTAL));
    }

    @Test
    public void rememberCookieIsClearedForAnotherSelectionOrAnEmptyPayload() {
        // CookieManager is one instance for the process, so this old cookie is present when the
        // activity starts; null afterwards means the activity removed it.
        CookieManager.getInstance().setCookie(PORTAL, "student_portal_remember=old");
        storeRemember("0", "payload");
        TestHost.start();
        assertNull(CookieManager.getInstance().getCookie(PORTAL));

        CookieManager.getInstance().setCookie(PORTAL, "student_portal_remember=old");
        // An empty payload clears the cookie even though the selection is 1.
        storeRemember("1", "");
        TestHost.start();
        assertNull(CookieManager.getInstance().getCookie(PORTAL));
    }

    @Test
    public void systemBarsAreColouredWithLightIconsOffAndAgainOnResume() {
        // Keeps the controller rather than the activity so the same activity can be paused and
        // resumed below.
        ActivityController<MainActivity> controller = TestHost.startController();
        Window window = controller.get().getWindow();
        WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(window, window.getDecorView());
        // Both bars get the same opaque ARGB colour, with light-icon appearance off.
        assertEquals(0xFF005B8A, window.getStatusBarColor());
        assertEquals(0xFF005B8A, window.getNavigationBarColor());
        assertFalse(insets.isAppearanceLightStatusBars());
        assertFalse(insets.isAppearanceLightNavigationBars());

        // Overwrites every bar setting first, so the checks after resume pass only if resuming
        // applies the colours and icon appearance again.
        window.setStatusBarColor(0xFFFFFFFF);
        window.setNavigationBarColor(0xFFFFFFFF);
        insets.setAppearanceLightStatusBars(true);
        insets.setAppearanceLightNavigationBars(true);
        controller.pause().resume();

        assertEquals(0xFF005B8A, window.getStatusBarColor());
        assertEquals(0xFF005B8A, window.getNavigationBarColor());
        assertFalse(insets.isAppearanceLightStatusBars());
        assertFalse(insets.isAppearanceLightNavigationBars());
    }

    @Test
    public void webViewBackgroundIsTinted() {
        // ShadowWebView records the colour passed to setBackgroundColor, so this reads what the
        // activity set.
        assertEquals(0xFFF3F7FB, shadowOf(webView(TestHost.start())).getBackgroundColor());
    }

    @Test
    public void downloadOpensTheUrlInANewTask() {
        MainActivity activity = TestHost.start();
        // Calls the download listener the activity installed on the WebView directly: URL, user
        // agent, content disposition, MIME type and a length of 10 bytes.
        shadowOf(webView(activity)).getDownloadListener()
                .onDownloadStart("https://portal.example/report.pdf", "agent", "attachment", "application/pdf", 10);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://portal.example/report.pdf"), intent.getData());
        // NEW_TASK is tested as one bit of the flags, so other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void versionBridgeReturnsTheManifestVersion() throws Exception {
        // Looks up the object the activity added under the name the page's script uses; the test
        // holds it only as Object, so its methods are found and called by reflection.
        Object bridge = shadowOf(webView(TestHost.start())).getJavascriptInterface("TasmeeNativeApp");
        Method name = bridge.getClass().getMethod("getVersionName");
        Method code = bridge.getClass().getMethod("getVersionCode");
        name.setAccessible(true);
        code.setAccessible(true);

        // The values are the versionName and versionCode of the test build's manifest, returned as
        // a String and an int.
        assertEquals("1.0", name.invoke(bridge));
        assertEquals(1, code.invoke(bridge));
    }

    @Test
    public void alertChannelIsHighImportanceVibratingWithTheBundledSound() {
        TestHost.start();

        // Read after start, since the activity sets up the channel while it starts.
        NotificationChannel channel = notifications().getNotificationChannel(ALERTS);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(channel.shouldVibrate());
        // Vibration patterns alternate off and on times in milliseconds: wait 0, buzz 220, pause
        // 120, buzz 220.
        assertArrayEquals(new long[]{0, 220, 120, 220}, channel.getVibrationPattern());
        assertEquals(SOUND, channel.getSound().toString());
    }

    @Test
    public void driftedAlertChannelIsCreatedAgain() {
        // Seeds a channel under the same id whose name and importance differ from what the
        // activity wants, so the activity has to notice the drift.
        notifications().createNotificationChannel(
                new NotificationChannel(ALERTS, "Old", NotificationManager.IMPORTANCE_LOW));
        TestHost.start();

        // Android brings a deleted channel back with its old settings when its id is created
        // again, and lets the app lower its importance only; the name is the app's again.
        NotificationChannel channel = notifications().getNotificationChannel(ALERTS);
        // Only a newly created channel carries the app's own name, so this name shows the seeded
        // channel was replaced.
        assertEquals("Tasmee Alerts", channel.getName().toString());
        // The channel ends up live under its id, not left in the deleted state.
        assertFalse(shadowOf(notifications()).isChannelDeleted(ALERTS));
    }

    @Test
    public void matchingAlertChannelIsKept() {
        // Built to match what the activity checks, high importance, vibration on and the bundled
        // sound, but with its own name so that a recreate would show.
        NotificationChannel kept = new NotificationChannel(ALERTS, "Kept", NotificationManager.IMPORTANCE_HIGH);
        kept.enableVibration(true);
        kept.setSound(Uri.parse(SOUND), null);
        notifications().createNotificationChannel(kept);
        TestHost.start();

        // The seeded name survives, so a matching channel is neither deleted nor recreated.
        assertEquals("Kept", notifications().getNotificationChannel(ALERTS).getName().toString());
    }

    /** Presses back, checks that the page's script is asked, and gives the page's answer. */
    private static ShadowWebView pressBack(MainActivity activity, boolean canGoBack, String answer) {
        ShadowWebView webView = shadowOf(webView(activity));
        // Sets what canGoBack reports, which decides between going back in history and leaving
        // once the page declines the press.
        webView.setCanGoBack(canGoBack);
        // Goes through the dispatcher, so the press reaches the callback the activity registered.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Runs main-thread work so the request to the page's script has been evaluated before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(webView.getLastEvaluatedJavascript().contains("handleBackNavigation"));
        // Answers as the page would; evaluateJavascript hands the script's result over as a string
        // such as true or false.
        webView.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
        // Runs what the activity posts in reaction to the answer, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    @Test
    public void backHandledByThePageDoesNothingMore() {
        MainActivity activity = TestHost.start();
        ShadowWebView webView = pressBack(activity, true, "true");

        // When the page answers true the activity neither goes back in history, moves its task
        // back nor finishes.
        assertEquals(0, webView.getGoBackInvocations());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backNotHandledByThePageGoesBackInHistory() {
        MainActivity activity = TestHost.start();
        ShadowWebView webView = pressBack(activity, true, "false");

        // An answer of false with history available leads to exactly one goBack.
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void backWithoutHistoryMovesTheTaskBack() {
        MainActivity activity = TestHost.start();
        ShadowWebView webView = pressBack(activity, false, "false");

        assertEquals(0, webView.getGoBackInvocations());
        // Either way of leaving is accepted, moving the task back or finishing the activity.
        assertTrue(shadowOf(activity).isTaskMovedToBack() || activity.isFinishing());
    }
}
