/*
 * Fills the five views that MyCouponsFragment marks with BindView and nulls them again in unbind.
 * Each lookup throws, naming the quoted field, if the id is absent or the view has another type,
 * and no lookup after a failure runs.
 */
package com.belsavel.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponsFragment_ViewBinding<T extends MyCouponsFragment> implements Unbinder {
    protected T target;

    public MyCouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, 2131296534, "field 'imageView'", ImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, 2131297069, "field 'tvEmptyDes'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, 2131296850, "field 'rlEmpty'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, 2131296875, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296835, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching a fragment whose
        // views are already released.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed views.
        target.imageView = null;
        target.tvEmptyDes = null;
        target.rlEmpty = null;
        target.mRecycleView = null;
        target.refreshLayout = null;
    }
}
