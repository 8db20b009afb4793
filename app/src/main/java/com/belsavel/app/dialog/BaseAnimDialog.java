package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Root of the app's template dialogs (BaseDialog and its families). The enter and exit animation
 * comes from the theme's window animation.
 */
public abstract class BaseAnimDialog extends Dialog {

    public BaseAnimDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
