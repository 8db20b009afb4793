/*
 * Stores cookies per host in a private preferences file, each as its string form. saveFromResponse
 * merges a reply's cookies into the host's set. loadForRequest parses that set back and keeps only
 * unexpired cookies that match the URL.
 */
package com.belsavel.app.base.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies that servers set, per host, in the app's preferences.
 */
public class AppCookieJar implements CookieJar {
    private final SharedPreferences prefs;

    public AppCookieJar(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Copied because the whole set is written back below rather than edited in place.
        Set<String> kept = new HashSet<>(prefs.getStringSet(url.host(), new HashSet<String>()));
        for (Cookie cookie : cookies) {
            for (String old : new ArrayList<>(kept)) {
                // Matching is by name only, so a new sid=… replaces an old sid=… whatever its path
                // or domain.
                if (old.startsWith(cookie.name() + "=")) {
                    kept.remove(old);
                }
            }
            kept.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, text);
            // Expired cookies are skipped here but stay stored until a later cookie with the same
            // name replaces them.
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
