/*
 * Provides a base dialog built from one fixed layout holding a title strip, a content container
 * and a bar of up to two buttons. The constructor reads the default margin and inflates the layout
 * once. Subclasses then place their own view through setContent or setContentWithPadding and
 * configure the buttons, whose visibility rules keep the separator and button bar consistent.
 * showAt and setWidthRatio adjust the window attributes to dock the dialog at the bottom or size
 * it against the screen width.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belsavel.app.R;
import com.belsavel.app.utils.DensityUtils;
import com.belsavel.app.widget.DialogTitleView;

public class CommonDialog extends Dialog {
    private final int dialogMargin;
    protected Context context;
    protected DialogTitleView titleView;
    protected View contentView;
    protected FrameLayout contentContainer;
    protected View buttonDivider;
    protected View buttonSeparator;
    protected Button leftButton;
    protected Button rightButton;
    protected LinearLayout buttonBar;
    /**
     * Fallback for either button when it was given a null listener; it dismisses the dialog. The
     * click lambdas read this field at click time, so a subclass that replaces it changes the
     * fallback even for buttons already set up.
     */
    protected DialogInterface.OnClickListener defaultClickListener = (dialog, which) -> dialog.dismiss();

    public CommonDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Read before initViews, so subclasses can call getDialogMargin from their own
        // constructors, as DatePickerDialog2 does.
        dialogMargin = (int) getContext().getResources().getDimension(R.dimen.commondialog_default_margin);
        initViews(context);
    }

    protected void initViews(Context context) {
        this.context = context;
        // Dialogs start non-cancelable: the back key and outside taps do nothing until a caller
        // calls setCancelable(true).
        setCancelable(false);
        // requestWindowFeature must run before any content is added, which is why it comes before
        // the setContentView call below; the framework rejects it afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        contentView = LayoutInflater.from(context).inflate(R.layout.cp_dialog_view, null);
        titleView = contentView.findViewById(R.id.dialog_title);
        contentContainer = contentView.findViewById(R.id.content_container);
        buttonDivider = contentView.findViewById(R.id.button_divider);
        buttonSeparator = contentView.findViewById(R.id.button_separator);
        rightButton = contentView.findViewById(R.id.right_button);
        leftButton = contentView.findViewById(R.id.left_button);
        buttonBar = contentView.findViewById(R.id.buttons_bar);

        // The inflated layout stays the dialog's root; subclass content goes into contentContainer
        // instead.
        super.setContentView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title hides the whole title view rather than showing a blank strip;
        // setTitle(int) resolves the string and ends up in this same check.
        if (title != null && title.length() > 0) {
            titleView.titleText.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setContent(View view, int margin) {
        setContentWithPadding(view, margin, margin, margin, margin);
    }

    public void setContentWithPadding(View view, int left, int top, int right, int bottom) {
        // Earlier content is removed, so a second call replaces the view instead of stacking it;
        // the padding is applied to the container, not to the passed view.
        contentContainer.removeAllViews();
        contentContainer.setPadding(left, top, right, bottom);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentContainer.addView(view, layoutParams);
    }

    public void setLeftButton(String text, DialogInterface.OnClickListener listener) {
        updateLeftButton(text, listener);
    }

    public void setRightButton(String text, DialogInterface.OnClickListener listener) {
        updateRightButton(text, listener);
    }

    /**
     * Shows the left button for non-empty text and hides it otherwise. Clicks pass this dialog
     * with which set to 0, the same value the right button passes, so a shared listener cannot
     * tell the buttons apart by which.
     */
    public void updateLeftButton(String text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            setButtonsVisible(true);
            leftButton.setText(text);
            leftButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(CommonDialog.this, 0);
                } else {
                    defaultClickListener.onClick(CommonDialog.this, 0);
                }
            });
            leftButton.setVisibility(View.VISIBLE);
            // The separator appears only when both buttons are visible; hiding either one hides
            // it.
            if (rightButton.getVisibility() == View.VISIBLE) {
                buttonSeparator.setVisibility(View.VISIBLE);
            }
        } else {
            leftButton.setVisibility(View.GONE);
            buttonSeparator.setVisibility(View.GONE);
        }
        // The divider and button bar are hidden only when neither button is visible, e.g. clearing
        // the left text while the right was never set hides the whole bar.
        if (rightButton.getVisibility() != View.VISIBLE && leftButton.getVisibility() != View.VISIBLE) {
            setButtonsVisible(false);
        } else {
            setButtonsVisible(true);
        }
    }

    /**
     * Mirrors updateLeftButton for the right button, with the same separator and bar rules.
     */
    public void updateRightButton(String text, DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            rightButton.setText(text);
            rightButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(CommonDialog.this, 0);
                } else {
                    defaultClickListener.onClick(CommonDialog.this, 0);
                }
            });
            rightButton.setVisibility(View.VISIBLE);
            if (leftButton.getVisibility() == View.VISIBLE) {
                buttonSeparator.setVisibility(View.VISIBLE);
            }
        } else {
            rightButton.setVisibility(View.GONE);
            buttonSeparator.setVisibility(View.GONE);
        }
        if (rightButton.getVisibility() != View.VISIBLE && leftButton.getVisibility() != View.VISIBLE) {
            setButtonsVisible(false);
        } else {
            setButtonsVisible(true);
        }
    }

    public void setButtonsVisible(boolean visible) {
        buttonDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        buttonBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getDialogMargin() {
        return dialogMargin;
    }

    /**
     * yOffset is in dp and becomes lp.y, which under bottom gravity raises the window that far
     * above the bottom edge. Without fullWidth the width keeps its current value. If getWindow
     * returns null, nothing changes.
     */
    public void showAt(int yOffset, boolean fullWidth) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.CPSlideDialogAnimation);
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = DensityUtils.dp2px(yOffset);

            if (fullWidth) {
                lp.width = DensityUtils.getScreenWidth(context);
            }
            window.setAttributes(lp);
        }
    }

    public void setWidthRatio(float ratio) {
        // Ratios outside (0, 1] are ignored. Example: 0.85 on a 1080 px wide screen gives (int)
        // 918.0 = 918 px.
        if (ratio <= 0 || ratio > 1) return;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DensityUtils.getScreenWidth(context) * ratio);
            window.setAttributes(lp);
        }
    }
}
