package com.belsavel.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A title, a message and one button, on the CommonDialog frame. Built through
 * MessageDialogBuilder; like CommonDialog it is not cancelable unless the builder says so.
 */
public class MessageDialog extends CommonDialog {

    protected MessageDialog(Context context) {
        super(context);
        // One button only: the left one stays hidden.
        setLeftButton(null, null);
    }

    void setMessage(CharSequence message) {
        TextView messageView = new TextView(getContext());
        messageView.setText(message);
        messageView.setTextSize(15);
        setContent(messageView, getDialogMargin());
    }

    /**
     * A button without text gets the platform's OK label, so the dialog always has a way out.
     */
    void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setRightButton(TextUtils.isEmpty(text) ? getContext().getString(android.R.string.ok) : text.toString(), listener);
    }

    public static class MessageDialogBuilder {
        private final MessageDialog dialog;

        public MessageDialogBuilder(Context context) {
            dialog = new MessageDialog(context);
        }

        public MessageDialogBuilder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public MessageDialogBuilder setSubMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        /**
         * A null listener makes the button just dismiss.
         */
        public MessageDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.setButton(text, listener);
            return this;
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public MessageDialog build() {
            return dialog;
        }
    }
}
