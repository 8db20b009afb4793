/*
 * A plain RecyclerView subclass that adds no behaviour of its own; both constructors go straight
 * to the platform view.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Recycler view of the red-envelope list dialog.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context) {
        // Passes no attributes on to the two-argument constructor.
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
