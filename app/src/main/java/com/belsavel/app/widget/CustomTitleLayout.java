/*
 * Builds a fixed title bar in code rather than from a layout file: the constructor creates three
 * child views, and only the title and the right text view are kept as fields for the setters. A
 * click on the back view climbs the context chain to find the host activity. The right text view
 * starts hidden. setRightClickListener also shows it, while setRightVisibility and
 * setRightTextVisibility set its visibility directly.
 */
package com.belsavel.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;

/**
 * Title bar of a page: a back arrow on the left, the title in the middle and an optional text
 * action on the right (hidden until made visible or given a click listener). The arrow goes back
 * through the host's BaseActivity.onBack, or finishes any other host activity.
 */
public class CustomTitleLayout extends RelativeLayout {

    private final TextView titleView;
    private final TextView rightView;

    public CustomTitleLayout(Context context) {
        this(context, null);
    }

    public CustomTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = dp(12);
        setMinimumHeight(dp(48));

        ImageView backView = new ImageView(context);
        backView.setImageResource(R.mipmap.ic_next_arrow);
        // The forward arrow turned round serves as the back arrow.
        backView.setRotation(180);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(this::goBack);
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 56 dp side margins keep the centred title clear of the 48 dp back view on the left
        // and leave the same room on the right, so a long single-line title still sits in the
        // centre.
        titleParams.leftMargin = dp(56);
        titleParams.rightMargin = dp(56);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setTextColor(Color.parseColor("#333333"));
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates the result; at density 3,
        // dp(12) gives 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void goBack(View v) {
        Context context = getContext();
        // A view can be created with a ContextWrapper, such as a themed context, so base contexts
        // are unwrapped until an Activity turns up or the chain ends in a plain context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no activity is found, neither branch runs and the tap does nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onBack(v);
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setRightTextVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    /**
     * Setting a listener also makes the action visible, so callers need no separate visibility
     * call.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }
}
