// Stand-in for the Baidu map SDK (not served; the renderer is not rebuilt): a map that keeps its status, overlays and listeners.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
