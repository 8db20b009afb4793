package com.belsavel.app.utils;

import android.content.SharedPreferences;

import com.belsavel.app.App;

public class Prefs<T> {
    private static SharedPreferences prefs = App.getAppContext().getSharedPreferences("dlcx", 0);

    public static void resetPreservingUuid() {
        boolean isFirstInstall = isFirstInstall();
        String uuid = prefs.getString("uuid", "");
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.putBoolean("first_install", isFirstInstall);
        edit.putString("uuid", uuid);
        edit.commit();
    }

    public static void commitString(String str, String str2) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public static void saveDemon(String str) {
        commitString("demon", str);
    }

    public static void saveLatitude(String str) {
        commitString("Latitude", str);
    }

    public static void saveLongitude(String str) {
        commitString("Longitude", str);
    }
    public static void saveMobile(String str) {
        commitString("mobile", str);
    }

    public static String getQNToken() {
        return prefs.getString("QNToken", null);
    }
    public static void saveQNToken(String str) {
        commitString("QNToken", str);
    }

    public static void saveRefreshToken(String str) {
        commitString("refresh_token", str);
    }

    public static boolean isFirstInstall() {
        return getBoolean("first_install", true);
    }

    public static void setNotFirstInstall() {
        saveBoolean("first_install", false);
    }

    public static String getDemon() {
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

    public static void savePassword(String str) {
        commitString("paw", str);
    }

    public static String getRefreshToken() {
        return getString("refresh_token");
    }

    // The default client credential is exactly 26 characters long, so anything longer is a real token
    public static boolean hasAccessToken() {
        return getAccessToken().length() > 26;
    }

    public static void saveBoolean(String str, boolean z) {
        prefs.edit().putBoolean(str, z).apply();
    }

    public static void saveAccessToken(String str) {
        if (str == null || "".equals(str)) {
            str = "Basic <CLIENT_CREDENTIALS>";
        }
        commitString("access_token", str);
    }

    public static String getAccessToken() {
        return prefs.getString("access_token", "Basic <CLIENT_CREDENTIALS>");
    }

    public static boolean getBoolean(String str, boolean z) {
        return prefs.getBoolean(str, z);
    }

    public static void saveString(String str, String str2) {
        if (str != null && str2 != null) {
            prefs.edit().putString(str, str2).apply();
        }
    }

    public static String getString(String str) {
        return prefs.getString(str, null);
    }
}
