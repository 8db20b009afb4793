/*
 * Assigns LoginPwdUpdateActivity's ten view fields from a layout and sends clicks on btn_done and
 * back to onViewClicked through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and drops the target, after which another unbind throws.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;

public class LoginPwdUpdateActivity_ViewBinding<T extends LoginPwdUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept, together with viewBack, only so that unbind can remove the click listener.
     */
    private View viewBtnDone;

    private View viewBack;

    /**
     * Each required lookup throws if its id is absent. loginOldPwd must therefore exist in the
     * layout even though initForm may hide it later.
     */
    public LoginPwdUpdateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginpwdLl = Utils.findRequiredViewAsType(source, R.id.loginpwd_ll, "field 'loginpwdLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
        target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
        // The fully qualified R is the same class as the imported R, so this resolves like every
        // other id.
        target.rlTitle = Utils.findRequiredViewAsType(source, com.belsavel.app.R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.loginOldPwd = Utils.findRequiredViewAsType(source, R.id.loginOldPwd, "field 'loginOldPwd'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so it fails instead of touching nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.etPwd = null;
        target.etRePwd = null;
        target.btnDone = null;
        target.loginpwdLl = null;
        target.back = null;
        target.commonHeadRightImg = null;
        target.commonHeadRightTxt = null;
        target.rlTitle = null;
        target.loginOldPwd = null;

        // Detaching the listeners releases the anonymous listeners that capture target.
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
