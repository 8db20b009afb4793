/*
 * ButterKnife view binding for WithdrawalListFragment. It finds and casts five required views from
 * source and sets no click handlers. unbind nulls them and then the target, so a second call
 * throws. The fragment calls unbind from onDestroyView.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalListFragment_ViewBinding<T extends WithdrawalListFragment> implements Unbinder {
    protected T target;

    public WithdrawalListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup raises an error naming the field when source has no view with that id.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a repeated unbind fail instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        target.refreshLayout = null;
        target.imageView = null;
        target.tvEmptyDes = null;
        target.rlEmpty = null;

        this.target = null;
    }
}
