package com.belsavel.app.dialog;

import android.content.Context;

/**
 * Template dialog with the default dialog theme, for dialogs built from their own fields (such as
 * ConfirmDialog2 and its Builder): the views are made when the dialog is first shown.
 */
public abstract class BaseCustomDialog extends BaseDialog<BaseCustomDialog> {

    public BaseCustomDialog(Context context) {
        super(context, 0);
    }
}
