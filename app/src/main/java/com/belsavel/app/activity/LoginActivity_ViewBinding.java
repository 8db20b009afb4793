/*
 * Connects LoginActivity's view fields and its click handler to a layout. The constructor looks up
 * each id under the source view, checks its type and assigns it to the target's field. For the six
 * clickable views it also installs a listener that forwards to onViewClicked. unbind() reverses
 * all of this, and it drops the target so that a second call throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * This field and the five View fields below exist only so that unbind can detach each view's
     * click listener.
     */
    private View viewBack;

    private View viewButtonLogin;

    private View viewTvForgetPwd;

    private View viewTvRegister;

    private View viewImgWeixin;

    private View viewImgZhifubao;

    /**
     * source is the root that is searched. A required lookup throws if an id is missing or the
     * view has the wrong class, so the layout must contain all eleven ids used here.
     */
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when this lookup fails.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // A debouncing listener drops a click that arrives before the previous click has been
        // processed on the main thread. A quick double tap on login therefore calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and type-checked in one call, and they need no
        // stored View field.
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
        target.commonHeadRightImg = Utils.findRequiredViewAsType(source, R.id.common_head_right_img, "field 'commonHeadRightImg'", ImageView.class);
        target.commonHeadRightTxt = Utils.findRequiredViewAsType(source, R.id.common_head_right_txt, "field 'commonHeadRightTxt'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
        target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_pass_word, "field 'etPassWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
        target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
        viewButtonLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewTvForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_weixin, "field 'imgWeixin' and method 'onViewClicked'");
        target.imgWeixin = Utils.castView(view, R.id.img_weixin, "field 'imgWeixin'", ImageView.class);
        viewImgWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_zhifubao, "field 'imgZhifubao' and method 'onViewClicked'");
        target.imgZhifubao = Utils.castView(view, R.id.img_zhifubao, "field 'imgZhifubao'", ImageView.class);
        viewImgZhifubao = view;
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
        // Acts as a guard, so a repeated unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.back = null;
        target.commonHeadTitle = null;
        target.commonHeadRightImg = null;
        target.commonHeadRightTxt = null;
        target.etUserName = null;
        target.etPassWord = null;
        target.buttonLogin = null;
        target.tvForgetPwd = null;
        target.tvRegister = null;
        target.imgWeixin = null;
        target.imgZhifubao = null;

        // The anonymous listeners capture target, so removing them stops the views from holding
        // the activity after unbind.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewButtonLogin.setOnClickListener(null);
        viewButtonLogin = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewImgWeixin.setOnClickListener(null);
        viewImgWeixin = null;
        viewImgZhifubao.setOnClickListener(null);
        viewImgZhifubao = null;

        // Cleared last, so the guard at the top fires on any later call.
        this.target = null;
    }
}
