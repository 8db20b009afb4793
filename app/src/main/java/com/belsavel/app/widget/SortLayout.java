package com.belsavel.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width sort labels. setText(index, text) fills the label at index, adding labels up
 * to it when the row is shorter.
 */
public class SortLayout extends LinearLayout {

    public SortLayout(Context context) {
        this(context, null);
    }

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setText(int index, String text) {
        while (getChildCount() <= index) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.parseColor("#333333"));
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        ((TextView) getChildAt(index)).setText(text);
    }
}
