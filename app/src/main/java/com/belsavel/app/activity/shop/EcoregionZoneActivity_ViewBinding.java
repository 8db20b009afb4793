/*
 * Connects EcoregionZoneActivity's annotated fields to views in its inflated layout and clears
 * them again. The constructor looks up each required view by id and assigns it; unbind nulls those
 * fields and drops the target, and may be called only once.
 */
package com.belsavel.app.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsavel.app.R;
import com.belsavel.app.widget.RecyclerViewEmptySupport;

public class EcoregionZoneActivity_ViewBinding<T extends EcoregionZoneActivity> implements Unbinder {
    protected T target;

    public EcoregionZoneActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here, and the quoted field name is used in the
        // error message.
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rvProducts, "field 'rvProducts'", RecyclerViewEmptySupport.class);
        target.sflRefresh = Utils.findRequiredViewAsType(source, R.id.sflRefresh, "field 'sflRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvProducts = null;
        target.sflRefresh = null;

        this.target = null;
    }
}
