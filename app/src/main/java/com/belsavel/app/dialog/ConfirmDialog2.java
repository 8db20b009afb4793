/*
 * Builds a simple confirm dialog whose text and click handlers come from a Builder and are applied
 * to a fixed layout. The constructor copies the builder's values and sets the window background.
 * The initViews override finds the three text views and replaces their layout text only where a
 * value was given. It then wires both buttons to run their optional listener and dismiss.
 */
package com.belsavel.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belsavel.app.R;

public class ConfirmDialog2 extends BaseCustomDialog {

    protected CharSequence titleText;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected View.OnClickListener positiveListener;
    protected View.OnClickListener negativeListener;
    /**
     * Defaults to true, but the constructor replaces it with the builder's value, which initViews
     * passes to setCancelable.
     */
    private boolean cancelable = true;
    private TextView titleView;
    private TextView positiveView;
    private TextView negativeView;

    private ConfirmDialog2(Context context, Builder builder) {
        super(context);
        this.titleText = builder.titleText;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        this.cancelable = builder.cancelable;

        setWindowBackground(com.belsavel.app.R.drawable.bg_dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dialog5;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findView(R.id.txt_content);
        positiveView = (TextView) findView(R.id.txt_cancel);
        negativeView = (TextView) findView(R.id.txt_ok);

        // Null or empty values keep whatever text the layout defines, so builder fields left unset
        // do no harm.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }

        // Each button dismisses after its listener runs, with or without a listener, so a listener
        // cannot keep the dialog open.
        positiveView.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        });

        negativeView.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        });

        setCancelable(cancelable);
    }

    /**
     * Collects settings before construction. Only the title and the negative listener have setters
     * here; the other fields stay at their defaults unless assigned directly within the package,
     * and cancelable starts as true.
     */
    public static class Builder {
        protected CharSequence titleText;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected View.OnClickListener positiveListener;
        protected View.OnClickListener negativeListener;
        protected boolean cancelable = true;
        protected Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.titleText = title;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public ConfirmDialog2 build() {
            return new ConfirmDialog2(context, this);
        }
    }
}
