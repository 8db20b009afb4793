/*
 * Adjusts a window's status bar: its height, colour, transparent full-screen layout and dark icons
 * for light backgrounds. Dark icons go through a fallback chain: applyDarkModeForRom tries the
 * MIUI extra flag by reflection, then the Meizu layout flag by reflection, then the standard light
 * status bar flag on API 23 and up. It reports which one worked. Reflection failures are caught
 * and become a false result, so on other systems the chain moves on to the next step.
 */
package com.belsavel.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils3 {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name. A zero id means it is absent, and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(StatusBarUtils3.class.getSimpleName(), "statusBarHeight--->" + result);
        if (isFlyme4()) {
            result *= 2;
        }
        return result;
    }

    /**
     * Colours the status bar (API 21+). A non-null view gets the same colour as its background.
     */
    public static void setColor(Activity activity, int color, View statusBarView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // The view's background is set on every API level, even where the window colour call is
        // skipped.
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Lays the content out under a transparent status bar (full-screen pages such as the live room).
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is laid out behind the status bar while insets stay stable.
            // setSystemUiVisibility replaces the whole flag value, so a later applyDarkModeForRom
            // on API 23+ that sets only the light flag drops these two.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setColor(activity, android.graphics.Color.TRANSPARENT, null);
    }

    public static void setLightStatusBar(Window window) {
        // applyDarkModeForRom already applies dark icons. The code it returns picks which method
        // is applied again, and 0 applies nothing.
        int code = applyDarkModeForRom(window);
        if (code == 1) {
            setMiuiDarkMode(window, true);
        } else if (code == 2) {
            setMeizuDarkMode(window, true);
        } else if (code == 3) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Determine whether it is a Flyme OS 4 system on Android 4.4.4
     */
    public static boolean isFlyme4() {
        if ("4.4.4".equals(Build.VERSION.RELEASE)) {
            String incremental = Build.VERSION.INCREMENTAL;
            String display = Build.DISPLAY;
            // INCREMENTAL is checked first. The DISPLAY string is used only when INCREMENTAL is
            // null or empty.
            if (!TextUtils.isEmpty(incremental)) {
                return incremental.contains("Flyme_OS_4");
            } else {
                return display.contains("Flyme OS 4");
            }
        }
        return false;
    }

    /**
     * Change the status bar text color dark mode for MIUI
     *
     * @param darkmode Whether to turn on dark mode
     * @return whether the MIUI flag could be applied
     */
    public static boolean setMiuiDarkMode(Window window, boolean darkmode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The flag is a static field, so the argument passed to getInt is ignored.
                int darkModeFlag = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsCls);

                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags takes a value and a mask. A value equal to the mask sets the
                    // bit, and a value of 0 with the same mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * @return 1:MIUI 2:Flyme 3:android  M
     */
    public static int applyDarkModeForRom(Window window) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkMode(window, true)) {
                return 1;
            } else {
                if (setMeizuDarkMode(window, true)) {
                    return 2;
                } else {
                    // Below API 23, with neither vendor flag available, nothing is changed and 0
                    // is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        return 3;
                    } else {
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Meizu devices change dark mode
     *
     * @param darkFlag Whether to turn on dark status bar icons
     * @return whether the Meizu flag could be applied
     */
    public static boolean setMeizuDarkMode(Window window, boolean darkFlag) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlags = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlags.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field and the current flags from this window's
                // attributes. The bit is then OR-ed in or masked out, keeping any other Meizu
                // flags.
                int bit = darkFlags.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkFlag) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes take effect only once they are passed back to the window.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }
}
