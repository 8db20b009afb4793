/*
 * Connects SecondListFragment's annotated fields to views in its inflated layout and sends clicks
 * on the four sort tabs to onViewClicked. The constructor finds each view by id with required
 * lookups, which throw if an id is missing or the type doesn't match. It keeps the four tab views
 * in its own fields so that unbind can detach their listeners after the target's fields are
 * cleared. unbind undoes all of this once; a second call throws.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;

public class SecondListFragment_ViewBinding<T extends SecondListFragment> implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept apart from the target's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View viewComprehensive;
    private View viewSales;
    private View viewPrice;
    private View viewHasNew;

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public SecondListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_emptyDes, "field 'tvEmptyDes'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
        // Found as a plain View and then cast, so that one view serves both as the field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onViewClicked'");
        target.llComprehensive = Utils.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);

        viewComprehensive = view;
        // The debouncing listener drops a click that comes too soon after an earlier one, so rapid
        // taps on a tab don't send duplicate reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onViewClicked'");
        target.llSales = Utils.castView(view, R.id.ll_sales, "field 'llSales'", LinearLayout.class);

        viewSales = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);

        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHasNew = Utils.findRequiredViewAsType(source, R.id.tv_hasNew, "field 'tvHasNew'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hasNew, "field 'llHasNew' and method 'onViewClicked'");
        target.llHasNew = Utils.castView(view, R.id.ll_hasNew, "field 'llHasNew'", LinearLayout.class);

        viewHasNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fields first, then the listeners, then the target, leaving nothing that refers to
     * the fragment.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imageView = null;
        target.tvEmptyDes = null;
        target.rlEmpty = null;
        target.mRecycleView = null;
        target.refreshLayout = null;
        target.tvComprehensive = null;
        target.llComprehensive = null;
        target.tvSales = null;
        target.llSales = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvHasNew = null;
        target.llHasNew = null;

        // Removing the listener means the view no longer reaches the fragment through the
        // anonymous class's captured target.
        viewComprehensive.setOnClickListener(null);
        viewComprehensive = null;
        viewSales.setOnClickListener(null);
        viewSales = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewHasNew.setOnClickListener(null);
        viewHasNew = null;

        this.target = null;
    }
}
