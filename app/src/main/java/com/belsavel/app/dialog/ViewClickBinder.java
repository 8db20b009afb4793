/*
 * Attaches one click listener to a view and, when the view is a container, to every view beneath
 * it, through a lazily created single instance. bindClickListener is the entry point; it delegates
 * to applyClickListener, which recurses through applyToChildren.
 */
package com.belsavel.app.dialog;

import android.view.View;
import android.view.ViewGroup;

public class ViewClickBinder {

    private static ViewClickBinder instance;

    private ViewClickBinder() {
    }

    public static ViewClickBinder getInstance() {
        if (instance == null) {
            synchronized (ViewClickBinder.class) {
                // Checked again inside the lock before an instance is created.
                instance = instance == null ? new ViewClickBinder() : instance;
            }
        }
        return instance;
    }

    private void applyClickListener(View view, View.OnClickListener clickListener) {
        if (view != null) {
            // Any listener already on these views is replaced; a null view is skipped.
            view.setOnClickListener(clickListener);
            if (view instanceof ViewGroup) {
                applyToChildren((ViewGroup) view, clickListener);
            }
        }
    }

    public void bindClickListener(View view, View.OnClickListener clickListener) {
        applyClickListener(view, clickListener);
    }


    private void applyToChildren(ViewGroup viewGroup, View.OnClickListener onClickListener) {
        // Exceptions from the walk are swallowed, so a failure partway leaves only part of the
        // tree bound.
        try {
            // Every descendant gets the same listener, so a tap on any child reaches it with that
            // child as the argument.
            viewGroup.setOnClickListener(onClickListener);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyToChildren((ViewGroup) child, onClickListener);
                } else if (child != null && child instanceof View) {
                    child.setOnClickListener(onClickListener);
                }
            }
        } catch (Exception e) {

        }
    }
}
