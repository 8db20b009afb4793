/*
 * Builds preconfigured AlertDialog.Builder instances from the support library. Each helper starts
 * from createBuilder and returns the builder without showing it, so the caller still calls show or
 * create. The variants differ only in title, cancelability and button setup: a single fixed-label
 * positive button, a caller-labelled confirm button, a confirm and cancel pair, or a selectable
 * item list plus a closing button.
 */
package com.belsavel.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    static public AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    static public AlertDialog.Builder createDialog(Context context, String caption,
                                                    String message, boolean cancelable) {
        // The positive button has a null listener, so clicking it only dismisses the dialog.
        return createBuilder(context)
                .setCancelable(cancelable)
                .setTitle(caption)
                .setMessage(message)
                .setPositiveButton("确定", null);
    }

    static public AlertDialog.Builder createMessageDialog(Context context,
                                                           String message) {
        // Passes an empty caption and makes the dialog cancelable with back or an outside touch.
        return createDialog(context, "", message, true);
    }

    static public AlertDialog.Builder createConfirmDialog(Context context,
                                                           String caption, String message, String commit,
                                                           DialogInterface.OnClickListener listener) {
        // Always cancelable; the caller's listener receives the positive-button click before the
        // dialog closes.
        return createBuilder(context)
                .setCancelable(true)
                .setTitle(caption)
                .setMessage(message)
                .setPositiveButton(commit, listener);
    }

    static public AlertDialog.Builder createChoiceDialog(Context context,
                                                          String caption, String message, String commit, String cancel,
                                                          boolean cancelable, DialogInterface.OnClickListener confirm,
                                                          DialogInterface.OnClickListener cancelListener) {
        // Unlike the other helpers, both buttons and cancelability are supplied by the caller;
        // either listener may be null to make that button just dismiss.
        return createBuilder(context)
                .setCancelable(cancelable)
                .setTitle(caption)
                .setMessage(message)
                .setPositiveButton(commit, confirm)
                .setNegativeButton(cancel, cancelListener);
    }

    static public AlertDialog.Builder createListDialog(Context context,
                                                        String caption, String[] item, String other,
                                                        final DialogInterface.OnClickListener listener) {
        // The item listener receives the index of the tapped entry in item. The extra positive
        // button labelled with other has no listener and only closes the dialog. Cancelability is
        // left at the builder default.
        AlertDialog.Builder result = createBuilder(context)
                .setTitle(caption).setItems(item, listener)
                .setPositiveButton(other, null);
        return result;
    }

}
