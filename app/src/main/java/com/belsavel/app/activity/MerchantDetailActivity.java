/*
 * Shows the shop's merchant accounts and reloads them each time the screen resumes, with results
 * arriving in onMerchantDetailLoaded. That callback fills the supplier row (account type 2) and
 * the local row (type 4), stores their balances in fields and wires the withdraw and
 * withdrawal-list buttons. The moneyShown flag is shared by the callback and the click handler, so
 * freshly loaded balances follow the current masked or visible state. Views are bound in onCreate,
 * before any callback touches them.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.ServicePresenter;
import com.belsavel.app.activity.view.MerchantDetailView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.MerchantDetailBean;
import com.belsavel.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的店铺
 */
public class MerchantDetailActivity extends BaseActivity<ServicePresenter> implements MerchantDetailView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;
    @BindView(R.id.ll_account_book)
    LinearLayout llAccountBook;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_withdrawal_list)
    LinearLayout llWithdrawalList;
    @BindView(R.id.tv_des_two)
    TextView tvDesTwo;
    @BindView(R.id.tv_money_two)
    TextView tvMoneyTwo;
    @BindView(R.id.tv_tixian_two)
    TextView tvTixianTwo;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;


    /**
     * True means balances are shown as "¥" amounts; false means they are masked as "**.**".
     */
    private boolean moneyShown = true;

    /**
     * Last loaded balance of the type 4 account, read both by the mask toggle and by the withdraw
     * listener when it is clicked.
     */
    private double localMoney;

    /**
     * Last loaded balance of the type 2 account, used the same way as localMoney.
     */
    private double supplierMoney;


    //提现账号身份记录
    private ArrayList<String> withdrawalTitles = new ArrayList<>();


    @Override
    public void onMerchantDetailLoaded(BaseModel<List<MerchantDetailBean>> data) {
        // Only a zero error code updates the screen; on any other code the rows, balances and
        // listeners keep their previous state.
        if(data.getErrcode() == 0){
            // Cleared because onResume reloads every time; without it, two loads that each return
            // both accounts would leave "1","2","1","2".
            withdrawalTitles.clear();
            List<MerchantDetailBean> merchantDetailBeans = data.getData();
            for(MerchantDetailBean bean : merchantDetailBeans){
                // If several beans share a type, the last one wins: its balance and name overwrite
                // the row, and its code appends a duplicate entry to withdrawalTitles.
                if (bean.getAccountType() == 2) {
                    withdrawalTitles.add("1");
                    llTwo.setVisibility(View.VISIBLE);
                    supplierMoney = bean.getMoney();
                    tvDesTwo.setText(bean.getName()+"(供应商户)");
                    tvMoneyTwo.setText(moneyShown ? "¥"+ StringUtils.formatDecimal(supplierMoney) : "**.**");
                    // The lambda reads the supplierMoney field when clicked rather than capturing
                    // the value, so it always sends the most recently loaded balance along with
                    // type "1", the same code added to withdrawalTitles.
                    tvTixianTwo.setOnClickListener(view -> {
                        Intent intent = new Intent(context, WithdrawalActivity.class);
                        intent.putExtra("money", "" + StringUtils.formatDecimal(supplierMoney));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    });
                }
                if (bean.getAccountType() == 4) {
                    withdrawalTitles.add("2");
                    llCode.setVisibility(View.VISIBLE);
                    // The local account also reveals the ll_code entry, which opens
                    // PaymentCodeActivity from onViewClicked.
                    llOne.setVisibility(View.VISIBLE);
                    localMoney = bean.getMoney();
                    tvDes.setText(bean.getName()+"(本地商户)");
                    tvMoney.setText(moneyShown ? "¥"+ StringUtils.formatDecimal(localMoney) : "**.**");
                    tvTixian.setOnClickListener(view -> {
                        Intent intent = new Intent(context, WithdrawalActivity.class);
                        intent.putExtra("money", "" + StringUtils.formatDecimal(localMoney));
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    });

                }
            }

            // Set only after a successful load, so the list screen receives the codes of the
            // accounts actually present, e.g. ["2"] for a shop with only a local account.
            llWithdrawalList.setOnClickListener(view -> {
                Intent intent = new Intent(context, WithdrawalListActivity.class);
                intent.putStringArrayListExtra("titleArray",withdrawalTitles);
                startActivity(intent);
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 2131492932;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("我的店铺");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData means the balances are fetched again after
        // returning from a withdrawal screen.
        presenter.loadService();
    }


    @Override
    protected ServicePresenter createPresenter() {
        return new ServicePresenter(this);
    }

    @OnClick({R.id.back, R.id.tv_money_type, R.id.ll_account_book, R.id.ll_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_money_type:
                // The branch tests the old flag value, which is flipped only afterwards; starting
                // from true, the first click masks both amounts and leaves moneyShown false.
                if (moneyShown) {
                    Drawable drawable = getResources().getDrawable(2131624140);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoneyType.setCompoundDrawables(null, null, drawable, null);
                    tvMoney.setText("**.**");
                    tvMoneyTwo.setText("**.**");
                } else {
                    Drawable drawable = getResources().getDrawable(2131624141);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMoneyType.setCompoundDrawables(null, null, drawable, null);
                    // The amounts are rebuilt from the stored fields, so a row that was never
                    // loaded shows "¥" followed by the formatted 0.0.
                    tvMoney.setText("¥" + StringUtils.formatDecimal(localMoney));
                    tvMoneyTwo.setText("¥" + StringUtils.formatDecimal(supplierMoney));
                }
                moneyShown = !moneyShown;
                break;
            case R.id.ll_account_book:
                openActivity(AccountBooksActivity.class);
                break;
            case R.id.ll_code:
                openActivity(PaymentCodeActivity.class);
                break;
        }
    }
}
