/*
 * A ViewPager with no behaviour of its own; the one-argument constructor passes null attributes to
 * the two-argument one.
 */
package com.belsavel.app.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the full-screen image gallery.
 */
public class PreviewerViewPager extends ViewPager {

    public PreviewerViewPager(Context context) {
        this(context, null);
    }

    public PreviewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
