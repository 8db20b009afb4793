package com.belsavel.app.utils;

import android.content.Context;

import com.belsavel.app.bean.UdidBean;
import com.google.gson.Gson;

/**
 * Called on every screen's creation; does its work once a process. Makes sure the device id that
 * every request carries ("uuid", see RetrofitClient) is stored, as App stores it at start.
 */
public class AppInitializer {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) return;
        initialized = true;
        if (Prefs.getString("uuid") == null) {
            UdidBean udid = new UdidBean();
            udid.udid = DensityUtils.getUdid(context);
            Prefs.commitString("uuid", new Gson().toJson(udid));
        }
    }
}
