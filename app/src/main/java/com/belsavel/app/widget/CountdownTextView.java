package com.belsavel.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view used for the order action buttons; it is built in code by OrderListAdapter.
 */
public class CountdownTextView extends AppCompatTextView {

    public CountdownTextView(Context context) {
        this(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
