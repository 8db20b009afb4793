/*
 * Watches the layouts of an activity's decor view and turns large changes in the visible window
 * height into keyboard shown or hidden events. The constructor registers the listener, and attach
 * sets the callback afterwards, so a layout that fires before that only updates the stored height.
 * The first layout sets a baseline. After that, only a change of more than 200 pixels against the
 * baseline fires a callback and moves the baseline.
 */
package com.belsavel.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightListener {

    private View decorView;
    int lastVisibleHeight;
    private KeyboardCallback callback;

    public KeyboardHeightListener(final Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //To get the height of the display area of the current page
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.height();
                        if (lastVisibleHeight == 0) {
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        if (lastVisibleHeight == visibleHeight) {
                            return;
                        }
                        // The keyboard is shown when the display area shrinks by more than 200 pixels
                        if (lastVisibleHeight - visibleHeight > 200) {
                            if (callback != null) {
                                callback.onKeyboardShown(lastVisibleHeight - visibleHeight);
                            }
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        // The keyboard is hidden when the display area grows by more than 200 pixels
                        if (visibleHeight - lastVisibleHeight > 200) {
                            if (callback != null) {
                                callback.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                            }
                            lastVisibleHeight = visibleHeight;
                            return;
                        }

                    }
                });
    }

    private void setCallback(KeyboardCallback keyboardCallback) {
        callback = keyboardCallback;
    }

    public interface KeyboardCallback {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * This is the only way to set a callback, since setCallback is private. The instance is kept
     * alive by the registered layout listener, not by the caller.
     */
    public static void attach(Activity activity, KeyboardCallback callback) {
        KeyboardHeightListener keyboardHeightListener = new KeyboardHeightListener(activity);
        keyboardHeightListener.setCallback(callback);
    }
}
