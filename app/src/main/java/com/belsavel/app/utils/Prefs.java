/*
 * Static helpers over one private SharedPreferences file named "dlcx", which is opened when the
 * class is first loaded, so App.getAppContext() must already return a context by then. Setters
 * either write through commitString, which blocks until the value is written, or use apply, which
 * updates memory at once and writes to disk later. String getters return null for missing keys,
 * except the access token, which falls back to a fixed client credential.
 */
package com.belsavel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belsavel.app.App;

import okio.ByteString;

public class Prefs<T> {
    private static SharedPreferences prefs = App.getAppContext().getSharedPreferences("dlcx", Context.MODE_PRIVATE);

    /**
     * Reads the two kept values before clearing. The editor applies clear() before the puts
     * whatever the call order, so both values survive the commit. A missing uuid is written back
     * as an empty string.
     */
    public static void resetPreservingUuid() {
        boolean isFirstInstall = isFirstInstall();
        String uuid = prefs.getString("uuid", "");
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putBoolean("first_install", isFirstInstall);
        edit.putString("uuid", uuid);
        edit.commit();
    }

    public static void commitString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void saveUploadDomain(String value) {
        commitString("demon", value);
    }

    public static void saveLatitude(String value) {
        commitString("Latitude", value);
    }

    public static void saveLongitude(String value) {
        commitString("Longitude", value);
    }
    public static void saveMobile(String value) {
        commitString("mobile", value);
    }

    public static String getQNToken() {
        return prefs.getString("QNToken", null);
    }
    public static void saveQNToken(String value) {
        commitString("QNToken", value);
    }

    public static void saveRefreshToken(String value) {
        commitString("refresh_token", value);
    }

    public static boolean isFirstInstall() {
        return getBoolean("first_install", true);
    }

    public static void setNotFirstInstall() {
        saveBoolean("first_install", false);
    }

    public static String getUploadDomain() {
        return prefs.getString("demon", null);
    }

    public static String getLatitude() {
        return prefs.getString("Latitude", null);
    }

    public static String getLongitude() {
        return prefs.getString("Longitude", null);
    }

    public static String getMobile() {
        return prefs.getString("mobile", null);
    }

    public static void savePassword(String value) {
        // Only its SHA-256 digest is kept, never the password itself.
        commitString("paw", ByteString.encodeUtf8(value).sha256().hex());
    }

    public static String getRefreshToken() {
        return getString("refresh_token");
    }

    // The default client credential is exactly 26 characters long, so anything longer is a real token
    public static boolean hasAccessToken() {
        return getAccessToken().length() > 26;
    }

    /**
     * Uses apply, so the value is in memory at once but reaches disk later, unlike values written
     * through commitString.
     */
    public static void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void saveAccessToken(String value) {
        // Null or empty input stores the default credential instead, so hasAccessToken then
        // returns false rather than the key holding an empty value.
        if (value == null || "".equals(value)) {
            value = "Basic <CLIENT_CREDENTIALS>";
        }
        commitString("access_token", value);
    }

    public static String getAccessToken() {
        return prefs.getString("access_token", "Basic <CLIENT_CREDENTIALS>");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        // A null key or value is ignored without any change, rather than removing the entry.
        if (key != null && value != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }
}
