/*
 * Each conversion takes density and screen sizes either from the given Context or from
 * Resources.getSystem(). The latter reflects the whole display, without the app's own resource
 * configuration. getUdid reads the device's ANDROID_ID setting.
 */
package com.belsavel.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * dp/px conversions and screen sizes. The variants without a Context read the system display
 * metrics.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static float pxToDp(float pxValue) {
        // No rounding: 45 px at density 3 gives 15.0 dp.
        return pxValue / metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of a full-screen-width view that keeps the width:height ratio of an image.
     */
    public static int heightForRatio(int width, int height) {
        // The long product keeps screen width × height from overflowing int. Example: a 1080-wide
        // screen and a 750×1334 image give 1080·1334/750 = 1920 after truncation. A width of 0
        // throws ArithmeticException.
        return (int) ((long) getScreenWidth() * height / width);
    }

    public static String getUdid(Context context) {
        // Returns the system's ANDROID_ID string as it is stored.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
