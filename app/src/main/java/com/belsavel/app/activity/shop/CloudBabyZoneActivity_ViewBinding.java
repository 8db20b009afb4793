/*
 * Connects CloudBabyZoneActivity's annotated fields to views in its inflated layout and clears
 * them again. The constructor looks up the list, refresh layout and sort layout by id; unbind
 * nulls all three fields and drops the target, and may be called only once.
 */
package com.belsavel.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;
import com.belsavel.app.widget.SortLayout;

public class CloudBabyZoneActivity_ViewBinding<T extends CloudBabyZoneActivity> implements Unbinder {
    protected T target;

    public CloudBabyZoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerViewEmptySupport.class);
        target.sflRefresh = Utils.findRequiredViewAsType(source, R.id.sflRefresh, "field 'sflRefresh'", SmartRefreshLayout.class);
        // A missing or wrongly typed view fails here, with the quoted field name in the error
        // message.
        target.slSort = Utils.findRequiredViewAsType(source, R.id.slSort, "field 'slSort'", SortLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvProducts = null;
        target.sflRefresh = null;
        target.slSort = null;

        this.target = null;
    }
}
