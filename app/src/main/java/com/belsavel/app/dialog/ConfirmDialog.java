/*
 * Builds a one-button message dialog: the Builder makes its ConfirmDialog when it is constructed,
 * each setter changes that dialog at once, and build or create hand back that same instance.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message with a single confirm button that dismisses the dialog and then runs the confirm
 * listener. Built through Builder; not cancelable unless the builder says so.
 */
public class ConfirmDialog extends MessageDialog {

    private ConfirmDialog(Context context) {
        super(context);
        // No title, and a null button text, which setButton turns into the platform's OK label.
        setTitle(null);
        setButton(null, null);
    }

    public static class Builder {
        private final ConfirmDialog dialog;

        public Builder(Context context) {
            dialog = new ConfirmDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            // Each call replaces the button's handler; the dialog is dismissed before the listener
            // runs, and the listener gets the right button view.
            dialog.setButton(null, (d, which) -> {
                d.dismiss();
                if (listener != null) {
                    listener.onClick(dialog.rightButton);
                }
            });
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            return setOnConfirmListener(listener);
        }

        /**
         * Returns the same dialog on every call.
         */
        public ConfirmDialog build() {
            return dialog;
        }

        public ConfirmDialog create() {
            return build();
        }
    }
}
