/*
 * Callback that reports an action string together with the dialog that raised it.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;

public interface DialogActionListener<D extends Dialog> {
    void onAction(D dialog, String str);
}
