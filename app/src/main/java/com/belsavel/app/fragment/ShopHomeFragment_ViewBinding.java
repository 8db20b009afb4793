/*
 * Assigns ShopHomeFragment's eight view fields from the inflated layout by id and clears them
 * again on unbind. The lookups are required, so a missing id or a wrong view type fails at bind
 * time. No click handlers are registered, so unbinding only nulls fields.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;

public class ShopHomeFragment_ViewBinding<T extends ShopHomeFragment> implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    protected T target;

    /**
     * Each lookup names its field, so a failure message points to the field whose view is missing.
     */
    public ShopHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_searchIcon, "field 'ivSearchIcon'", ImageView.class);
        target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tv_searchKey, "field 'tvSearchKey'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.ivShoppingCar = Utils.findRequiredViewAsType(source, R.id.iv_shoppingCar, "field 'ivShoppingCar'", ImageView.class);
        target.tvShopCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shopCarCount, "field 'tvShopCarCount'", TextView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    }

    /**
     * After this runs, the fragment's view fields are null, so any later code that uses them must
     * check for null first.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.ivSearchIcon = null;
        target.tvSearchKey = null;
        target.llSearch = null;
        target.ivShoppingCar = null;
        target.tvShopCarCount = null;
        target.llHead = null;

        this.target = null;
    }
}
