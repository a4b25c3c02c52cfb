/*
 * Stand-in for the device WebView's cookie store, under Robolectric only. Robolectric's own store
 * ignores Max-Age, so a cookie that has only Max-Age counts as a session cookie there, and
 * Capacitor's cookie plugin removes session cookies while the bridge starts. A WebView keeps such
 * a cookie until it expires. This store gives a Max-Age cookie the matching Expires date first.
 */
package com.quatevan.Tasmee.stubs;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(CookieManager.class)
public class ShadowMaxAgeCookieManager {
    private static final Pattern MAX_AGE = Pattern.compile("(?i);\\s*Max-Age=(-?\\d+)");
    private static CookieManager instance;

    @Implementation
    protected static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new MaxAgeCookieManager();
        }
        return instance;
    }

    static class MaxAgeCookieManager extends RoboCookieManager {
        @Override
        public void setCookie(String url, String value) {
            Matcher maxAge = MAX_AGE.matcher(value);
            if (maxAge.find() && !value.toLowerCase(Locale.ROOT).contains("expires=")) {
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                long expires = System.currentTimeMillis() + Long.parseLong(maxAge.group(1)) * 1000;
                value = value + "; Expires=" + format.format(new Date(expires));
            }
            super.setCookie(url, value);
        }
    }
}
