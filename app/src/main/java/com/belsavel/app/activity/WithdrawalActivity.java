/*
 * Withdrawal screen. onCreate reads the available amount and a type from the intent, shows the
 * amount and asks the presenter for the bank cards. The first card returned fills the card row and
 * bankCardId. A card picked on BankListActivity and returned through onActivityResult does the
 * same. Submitting needs both an amount and a card, then prepares a pay-password dialog. The
 * entered password goes to presenter.withdraw together with the card id, amount and type. A zero
 * code in onBankActionDone closes the screen.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.bumptech.glide.Glide;
import com.belsavel.app.activity.presenter.OrderPresenter;
import com.belsavel.app.activity.view.BankCardView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.BankListEntity;
import com.belsavel.app.dialog.PayPasswordDialog;
import com.belsavel.app.utils.ImageLoader2;
import com.belsavel.app.widget.CircleImageView;
import com.belsavel.app.widget.PayPassView;

public class WithdrawalActivity extends BaseActivity<OrderPresenter> implements BankCardView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.et_withdrawal)
    EditText etWithdrawal;
    @BindView(R.id.tv_has_money)
    TextView tvHasMoney;
    @BindView(R.id.tv_withdrawal_all)
    TextView tvWithdrawalAll;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    /**
     * The available amount exactly as the intent passed it, kept as a string and never parsed
     * here. It is shown in tvHasMoney and copied into the input by the withdraw-all action.
     */
    private String money;
    /**
     * Stays empty until a card is loaded or picked; submitWithdrawal stops while it is empty.
     */
    private String bankCardId;
    /**
     * Passed through unchanged to presenter.withdraw.
     */
    private String type;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131492961;
    }

    private void submitWithdrawal() {
        // Only presence is checked. The amount is not compared with money here, so any non-empty
        // text reaches the presenter.
        if (TextUtils.isEmpty(etWithdrawal.getText())) {
            showMessage("请输入金额");
            return;
        }
        if (TextUtils.isEmpty(bankCardId)) {
            showMessage("请选择银行卡");
            return;
        }

        // The dialog is final so that the anonymous listener can dismiss it. All three callbacks
        // end by dismissing it.
        final PayPasswordDialog dialog = new PayPasswordDialog(context);
        PayPassView mPassView = dialog.getPayPassView();
        mPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPasswordEntered(String pas) {
                // The amount is read from the field when the password is entered, not when submit
                // was tapped.
                presenter.withdraw(bankCardId, etWithdrawal.getText().toString(),
                        pas, type);
                dialog.dismissDialog();
            }

            @Override
            public void onClose() {
                dialog.dismissDialog();
            }

            @Override
            public void onCancel() {
                dialog.dismissDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("提现");

        money = getIntent().getStringExtra("money");
        type = getIntent().getStringExtra("type");
        tvHasMoney.setText("可提现金额" + money + "元");

        presenter.loadBankList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data the current card is kept.
        if (data == null) {
            return;
        }

        ImageLoader2.loadImageDefault(Glide.with(context), ivPortrait, data.getStringExtra("bankImageUrl"));
        tvName.setText(data.getStringExtra("bank"));
        tvNo.setText(data.getStringExtra("cardNo"));
        bankCardId = data.getStringExtra("bankCardId");
    }

    @OnClick({R.id.back, R.id.tv_withdrawal_all, R.id.btn_tixian, R.id.ll_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_withdrawal_all:
                etWithdrawal.setText(money);
                break;
            case R.id.btn_tixian:
                submitWithdrawal();
                break;
            case R.id.ll_bank:
                // The picked card comes back through onActivityResult, which reads its image,
                // bank, number and id extras.
                startActivityForResult(new Intent(context, BankListActivity.class).putExtra("from", "tixian"), 100);
                break;
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onBankListLoaded(BaseModel<BankListEntity> baseModel) {
        // Only the first card is chosen automatically. An error code or an empty list leaves
        // bankCardId unset, so submitting asks for a card.
        if (baseModel.getErrcode() == 0 && baseModel.getData().list.size() > 0) {
            BankListEntity.ListBean entity = baseModel.getData().list.get(0);
            ImageLoader2.loadImageDefault(Glide.with(context), ivPortrait, entity.bankImageUrl);
            tvName.setText(entity.bank);
            tvNo.setText(entity.cardNo);
            // The numeric id is turned into a string by concatenation.
            bankCardId = entity.id + "";
        }
    }

    @Override
    public void onBankActionDone(BaseModel resultEntity) {
        // On a non-zero code this method does nothing, and the screen stays open.
        if (resultEntity.getErrcode() == 0) {
            showMessage("提现成功");
            finish();
        }
    }
}
