/*
 * ButterKnife view binding for WithdrawalActivity. The constructor finds, casts and stores each
 * required view from source. It wires the back, withdraw-all, submit and bank-row views to
 * onViewClicked through debouncing listeners. unbind nulls every field, detaches the four
 * listeners and drops the target.
 */
package com.belsavel.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsavel.app.R;
import com.belsavel.app.widget.CircleImageView;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
    protected T target;

    /**
     * The four clickable views are held only so that unbind can remove their listeners.
     */
    private View viewBack;
    private View viewTvWithdrawalAll;
    private View viewBtnTixian;
    private View viewLlBank;

    public WithdrawalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when source lacks this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        // All four clickable views call the same onViewClicked, which picks the action by
        // switching on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one call to findRequiredViewAsType.
        target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", TextView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.etWithdrawal = Utils.findRequiredViewAsType(source, R.id.et_withdrawal, "field 'etWithdrawal'", EditText.class);
        target.tvHasMoney = Utils.findRequiredViewAsType(source, R.id.tv_has_money, "field 'tvHasMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdrawal_all, "field 'tvWithdrawalAll' and method 'onViewClicked'");
        target.tvWithdrawalAll = Utils.castView(view, R.id.tv_withdrawal_all, "field 'tvWithdrawalAll'", TextView.class);
        viewTvWithdrawalAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onViewClicked'");
        target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", Button.class);
        viewBtnTixian = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on submit
        // runs submitWithdrawal once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
        target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        viewLlBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.commonHeadTitle = null;
        target.ivPortrait = null;
        target.tvName = null;
        target.tvNo = null;
        target.etWithdrawal = null;
        target.tvHasMoney = null;
        target.tvWithdrawalAll = null;
        target.btnTixian = null;
        target.llBank = null;

        // Detaching the listeners stops the views from referring to the activity through the
        // target captured by the anonymous classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvWithdrawalAll.setOnClickListener(null);
        viewTvWithdrawalAll = null;
        viewBtnTixian.setOnClickListener(null);
        viewBtnTixian = null;
        viewLlBank.setOnClickListener(null);
        viewLlBank = null;

        this.target = null;
    }
}
