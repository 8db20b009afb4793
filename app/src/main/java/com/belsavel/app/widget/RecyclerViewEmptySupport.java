/*
 * Keeps an optional empty view's visibility in step with the adapter's data count. One observer
 * instance follows whichever adapter is currently set. Setting the adapter, setting the empty
 * view, and every change, insert or remove notification all run the same check.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.belsavel.app.base.BaseRecyclerAdapter;

/**
 * Recycler view that shows its empty view while its adapter holds no data, and hides it otherwise.
 */
public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Only notifications that can change the item count are handled. Ranged item changes and moves
     * leave the count as it was, so they need no check.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        this(context, null);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so notifications from a
        // replaced adapter no longer toggle the empty view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Registering sends no notification, so the new adapter's count is checked right away.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Header and footer rows of a BaseRecyclerAdapter do not count as data.
     */
    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        // Without an empty view or an adapter nothing happens, so setEmptyView and setAdapter may
        // be called in either order; the later call does the check.
        if (emptyView == null || adapter == null) {
            return;
        }
        int count = adapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) adapter).getDataCount() : adapter.getItemCount();
        // GONE rather than INVISIBLE, so the hidden empty view takes no space. Example: a
        // BaseRecyclerAdapter with one header and no data rows gives count 0, and the empty view
        // shows.
        emptyView.setVisibility(count == 0 ? VISIBLE : GONE);
    }
}
