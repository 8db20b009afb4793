/*
 * Connects ProfileActivity's fields to its layout and sends taps on back, rl_photo and username_ll
 * to onViewClicked. back is both a field and a click target; the other two are click targets only,
 * so they are held in private fields just for unbinding. unbind clears the five fields and the
 * three listeners, and it throws if called again.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
    protected T target;

    private View viewBack;

    /**
     * rl_photo and username_ll have no field in the activity, so these references are the only way
     * unbind can reach them.
     */
    private View viewRlPhoto;

    private View viewUsernameLl;

    public ProfileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.ivHeadphoto = Utils.findRequiredViewAsType(source, R.id.iv_headphoto, "field 'ivHeadphoto'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        // The message names only the method, because no field is bound to this id.
        view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
        viewRlPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.username_ll, "method 'onViewClicked'");
        viewUsernameLl = view;
        // Each click target gets its own debouncing listener that forwards to the same
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.tvTitle = null;
        target.ivHeadphoto = null;
        target.tvNickname = null;
        target.tvTel = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        // Removing the listener drops the anonymous class's reference to the activity.
        viewRlPhoto.setOnClickListener(null);
        viewRlPhoto = null;
        viewUsernameLl.setOnClickListener(null);
        viewUsernameLl = null;

        this.target = null;
    }
}
