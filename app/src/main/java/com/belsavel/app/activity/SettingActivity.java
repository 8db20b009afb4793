/*
 * Settings screen whose single click handler maps each row id to an action. Back finishes the
 * screen; the profile, account-security, address and about rows open their screens; and logout
 * shows AccountLogoutDialog. The remaining listed ids have no action. The screen has no presenter
 * and its initData loads nothing.
 */
package com.belsavel.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.dialog.AccountLogoutDialog;

public class SettingActivity extends BaseActivity {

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
    @BindView(R.id.settings_info)
    TextView settingsInfo;
    @BindView(R.id.settings_save)
    TextView settingsSave;
    @BindView(R.id.settings_addr)
    TextView settingsAddr;
    @BindView(R.id.settings_bind_phone)
    TextView settingsBindPhone;
    @BindView(R.id.settings_message)
    TextView settingsMessage;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.settings_certification)
    LinearLayout settingsCertification;
    @BindView(R.id.settings_bank)
    TextView settingsBank;
    @BindView(R.id.settings_about)
    TextView settingsAbout;
    @BindView(R.id.settings_cancellation)
    TextView settingsCancellation;
    @BindView(R.id.settings_logout)
    Button settingsLogout;
    @BindView(R.id.settings_ll)
    LinearLayout settingLl;
    @BindView(R.id.settings_clear_sp)
    TextView settingsClearSp;
    @BindView(R.id.settings_faceBack)
    TextView settingsFaceBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the header title is set on commonHeadTitle.
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("");
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because this screen makes no requests through one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131492953;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back, R.id.settings_info, R.id.settings_save, R.id.settings_addr,
            R.id.settings_bind_phone, R.id.settings_message, R.id.tv_verify, R.id.settings_certification,
            R.id.settings_bank, R.id.settings_about, R.id.settings_cancellation, R.id.settings_logout,
            R.id.settings_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.settings_info:
                openActivity(ProfileActivity.class);
                break;
            case R.id.settings_save://账号与安全
                openActivity(AccountServiceActivity.class);
                break;
            case R.id.settings_addr:
                openActivity(AddressActivity.class);
                break;
            case R.id.settings_bind_phone:
                break;
            case R.id.settings_message:
                break;
            case R.id.tv_verify:
                break;
            case R.id.settings_certification:
                break;
            case R.id.settings_bank:
                break;
            case R.id.settings_about:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.settings_cancellation:
                break;
            case R.id.settings_logout://退出登陆
                // Logout only opens a confirmation dialog here; what happens on confirm is left to
                // AccountLogoutDialog.
                new AccountLogoutDialog(context, "您确认要退出吗？").show();
                break;
            case R.id.setting_ll:
                break;
        }
    }
}
