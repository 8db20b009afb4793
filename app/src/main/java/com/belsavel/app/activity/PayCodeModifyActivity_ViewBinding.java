/*
 * Connects PayCodeModifyActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up every required id, stores each view in the activity's field, and sets
 * listeners on back and btn_done that forward to onViewClicked. unbind undoes all of that and can
 * run only once.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class PayCodeModifyActivity_ViewBinding<T extends PayCodeModifyActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, so a second unbind sees null and throws.
     */
    protected T target;

    /**
     * Kept so unbind can remove this view's listener after the activity's own field is cleared.
     */
    private View viewBack;

    private View viewBtnDone;

    public PayCodeModifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, with the field and method named in the
        // message, so a layout without back fails at bind time.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click has
        // finished posting, so a quick double tap on back or done reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.loginOldPwd, "field 'etOldPwd'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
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
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.tvTitle = null;
        target.etOldPwd = null;
        target.etPwd = null;
        target.etRePwd = null;
        target.btnDone = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity through the anonymous listeners.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;

        this.target = null;
    }
}
