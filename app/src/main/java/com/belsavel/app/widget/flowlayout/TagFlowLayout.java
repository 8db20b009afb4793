/*
 * Shows one view per adapter item, recreated from scratch on every showTags. Each tag's click
 * handler captures its position and reads the listener field at click time.
 */
package com.belsavel.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow layout whose tags come from a FlowLayoutAdapter; a tap on a tag goes to the tag listener.
 */
public class TagFlowLayout extends FlowLayout {

    private FlowLayoutAdapter adapter;
    private OnTagClickListener tagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        // Attaching before showing means later notifyDataChanged calls reach this layout.
        adapter.attach(this);
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    @SuppressWarnings("unchecked")
    void showTags() {
        // Every old tag view is dropped, so a rebuild costs one getView call per item.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, position, adapter.getItem(position));
            // The listener is looked up on each click, so one set after the tags are built still
            // receives taps.
            tag.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
