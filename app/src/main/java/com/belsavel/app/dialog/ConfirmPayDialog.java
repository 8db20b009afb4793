/*
 * Lets the user choose how to pay an order described by a ConfirmSubmitBean: account balance,
 * WeChat or Alipay. initViews fills in the totals. The row click handlers then keep payAmount in
 * step with the balance checkbox, while the WeChat and Alipay rows act as a two-way choice. The
 * pay button hands the order id, business type, channel code and amount to the PaymentListener set
 * through setPayCallback. When nothing is left to pay, it opens a PayPasswordDialog instead.
 * Closing the dialog also finishes ConfirmActivity.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belsavel.app.ActivityStack;
import com.belsavel.app.R;
import com.belsavel.app.activity.ConfirmActivity;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.listener.PaymentListener;
import com.belsavel.app.utils.StringUtils;

/**
 * @ClassName: ConfirmPayDialog
 */
public class ConfirmPayDialog extends Dialog {
    ConfirmSubmitBean submitBean;

    private Context context;
    private ImageView closeButton;
    private TextView totalMoneyView, totalAmountView, payAmountView, payButton, remainingHintView;
    private LinearLayout balanceLayout, wechatLayout, alipayLayout;
    private CheckBox balanceCheckBox, wechatCheckBox, alipayCheckBox;
    /**
     * Amount still to be paid through an external channel; it starts as the order's total amount
     * and drops when the balance is applied.
     */
    private double payAmount;
    PaymentListener payCallback;

    public ConfirmPayDialog(Context context, ConfirmSubmitBean submitBean) {
        super(context, 2131820790);
        this.context = context;
        this.submitBean = submitBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492994);
        initViews();
    }

    public void onFocusHint(boolean focus) {

    }

    /**
     * Must be set before the pay button is tapped with a channel selected and a positive amount,
     * since it is called there without a null check.
     */
    public void setPayCallback(PaymentListener payCallback) {
        this.payCallback = payCallback;
    }

    private void initViews() {
        totalMoneyView = findViewById(R.id.text_total_money);
        totalAmountView = findViewById(R.id.text_total_amount);
        payAmountView = findViewById(R.id.text_pay_amount);
        remainingHintView = findViewById(R.id.text_remaining_pay);
        balanceLayout = findViewById(R.id.layout_balance_pay);
        balanceCheckBox = findViewById(R.id.checkbox_balance_pay);
        wechatLayout = findViewById(R.id.layout_wechat_pay);
        wechatCheckBox = findViewById(R.id.checkbox_wechat_pay);
        alipayLayout = findViewById(R.id.layout_alipay);
        alipayCheckBox = findViewById(R.id.checkbox_alipay);
        closeButton = findViewById(R.id.image_close);
        payButton = findViewById(R.id.text_pay);

        totalMoneyView.setText(StringUtils.formatDecimal(submitBean.getTotalMoney()));
        totalAmountView.setText(StringUtils.formatDecimal(submitBean.getTotalAmount()));
        payAmountView.setText(StringUtils.formatDecimal(submitBean.getTotalAmount()));
        payAmount = submitBean.getTotalAmount();

        balanceLayout.setOnClickListener(v -> {
            if (!balanceCheckBox.isChecked()) {
                remainingHintView.setVisibility(View.VISIBLE);
                // Balance is being switched on, so owed = total - userMoney, clamped at 0: 100 -
                // 30 gives 70, but 100 - 150 gives -50 and becomes 0. The negated test also turns
                // NaN into 0.
                payAmount = submitBean.getTotalAmount() - submitBean.getUserMoney();
                if (!(payAmount > 0)) {
                    payAmount = 0;
                }
                remainingHintView.setText("还需支付" + StringUtils.formatDecimal(payAmount));
            } else {
                remainingHintView.setVisibility(View.GONE);
                payAmount = submitBean.getTotalAmount();
            }
            // The toggle comes after the branch, so the branch reads the state from before the
            // tap. setClickable(false) below stops taps on the box itself from flipping it without
            // running this handler.
            balanceCheckBox.setChecked(!balanceCheckBox.isChecked());
        });
        balanceCheckBox.setClickable(false);

        wechatLayout.setOnClickListener(v -> {
            // Tapping the channel that is already chosen does nothing, so these handlers never
            // leave both channel boxes checked.
            if (!wechatCheckBox.isChecked()) {
                wechatCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
            }
        });
        wechatCheckBox.setClickable(false);

        alipayLayout.setOnClickListener(v -> {
            if (!alipayCheckBox.isChecked()) {
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
            }
        });
        alipayCheckBox.setClickable(false);

        closeButton.setOnClickListener(v -> {
            dismiss();
            ActivityStack.getInstance().finishActivities(ConfirmActivity.class);
        });

        payButton.setOnClickListener(v -> {
            // Passed through formatDecimal and parsed back, so the amount handed on matches the
            // formatted text shown to the user.
            payAmount = Double.parseDouble(StringUtils.formatDecimal(payAmount));
            Log.d("====", payAmount+"");
            if (alipayCheckBox.isChecked() && (payAmount > 0)) {
                payCallback.onPaymentResult(submitBean.getOrderId(),submitBean.getBusinessType(), "ALIPAY_MOBILE", payAmount);
            } else if (wechatCheckBox.isChecked() && (payAmount > 0)) {
                payCallback.onPaymentResult(submitBean.getOrderId(),submitBean.getBusinessType(), "WX_APP", payAmount);
            } else if (payAmount > 0) {
                Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
            } else {
                // 余额已足够支付，改为输入支付密码
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context);
                // Here this is the ConfirmPayDialog itself, since a lambda does not rebind it. The
                // password dialog is already showing once it is constructed.
                payPasswordDialog.getPayPassView().setPayClickListener(new PayPassCallback(this,payPasswordDialog));
            }
        });
    }

}
