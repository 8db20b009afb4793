/*
 * Copies seven required views from a FansFragment layout into the fragment's fields when it is
 * built, and clears those fields again in unbind. Each lookup fails at once if its id is missing
 * or the view has another type, and the quoted field name is what that error reports.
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
import com.belsavel.app.widget.SuperButton;

public class FansFragment_ViewBinding<T extends FansFragment> implements Unbinder {
    protected T target;

    public FansFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order, so the first one that fails stops binding and leaves every
        // later field unset.
        target.tvNum = Utils.findRequiredViewAsType(source, 2131297136, "field 'tvNum'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, 2131296534, "field 'imageView'", ImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, 2131297069, "field 'tvEmptyDes'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, 2131296850, "field 'rlEmpty'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, 2131296875, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131296835, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.btnMyBill = Utils.findRequiredViewAsType(source, 2131296368, "field 'btnMyBill'", SuperButton.class);
    }

    @Override
    public void unbind() {
        // unbind works once only: the target is dropped before its fields are nulled, so a second
        // call finds null and throws instead of clearing the fragment again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.imageView = null;
        target.tvEmptyDes = null;
        target.rlEmpty = null;
        target.mRecycleView = null;
        target.refreshLayout = null;
        target.btnMyBill = null;
    }
}
