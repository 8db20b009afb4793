/*
 * Connects FansMySendListActivity's view fields to the views found in source by id, and routes
 * clicks on the back view to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and the listener and then dropping the target.
 */
package com.belsavel.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansMySendListActivity_ViewBinding<T extends FansMySendListActivity> implements Unbinder {
    /**
     * The target is held until unbind. Once it is null, the bindings count as cleared.
     */
    protected T target;

    /**
     * The back view is kept so that unbind can remove its click listener.
     */
    private View backView;

    public FansMySendListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from source, and the description string is
        // used in that error message.
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backView = view;
        // DebouncingOnClickListener keeps rapid repeated taps from calling onViewClicked several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each lookup fails at bind time if the view is missing or has a different type.
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
        target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
        target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.back = null;
        target.commonHeadTitle = null;
        target.commonHeadRightImg = null;
        target.commonHeadRightTxt = null;
        target.rlTitle = null;
        target.imageView = null;
        target.tvEmptyDes = null;
        target.rlEmpty = null;
        target.mRecycleView = null;
        target.refreshLayout = null;

        // The listener is removed so the view no longer refers back to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;


        this.target = null;
    }
}
