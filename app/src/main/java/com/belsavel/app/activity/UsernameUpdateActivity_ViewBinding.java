/*
 * ButterKnife view binding for UsernameUpdateActivity. The constructor looks up each required view
 * in source, casts it and stores it in the activity's field. It also routes clicks on the back and
 * save views to onViewClicked through debouncing listeners. unbind reverses all of this and drops
 * the target, so a second unbind throws.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.ClearEditText;

public class UsernameUpdateActivity_ViewBinding<T extends UsernameUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here only so that unbind can detach their listeners.
     */
    private View viewBack;
    private View viewTvRight;

    public UsernameUpdateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when source has no view with this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which finds and casts in one
        // call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.usernameLl = Utils.findRequiredViewAsType(source, R.id.username_ll, "field 'usernameLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitle = null;
        target.commonHeadRightImg = null;
        target.tvRight = null;
        target.rlTitle = null;
        target.etName = null;
        target.usernameLl = null;

        // Removing the listeners cuts the views' link to the activity, which the anonymous
        // listeners capture through target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        this.target = null;
    }
}
