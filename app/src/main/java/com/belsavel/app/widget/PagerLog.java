/*
 * Logging switch for the paged grid: info and error messages go to the "PagerGrid" tag only when
 * debugEnabled is true, and it starts false.
 */
package com.belsavel.app.widget;

import android.util.Log;

public class PagerLog {

    private static boolean debugEnabled = false;

    /**
     * Fixed values exposed through getters only; this class has no setter for them.
     */
    private static int delayMillis = 1000;
    private static float fps = 60f;


    public static void logInfo(String content) {
        if (!isDebugEnabled()) return;
        Log.i("PagerGrid", content);
    }

    public static void logError(String content) {
        if (!isDebugEnabled()) return;
        Log.e("PagerGrid", content);
    }

    public static int getDelayMillis() {
        return delayMillis;
    }


    public static float getFps() {
        return fps;
    }


    public static boolean isDebugEnabled() {
        return debugEnabled;
    }
}
