/*
 * A settings screen that shows the user's masked phone number and offers three actions: reset the
 * login password, reset the payment password, and log out. Taps on those three views arrive at a
 * single handler that switches on the view id. The first two start a password activity with a TYPE
 * extra. Logout opens a confirmation dialog. The phone number is read from Prefs once in onCreate,
 * after binding.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.dialog.AccountLogoutDialog;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;

public class AccountServiceActivity extends BaseActivity {

  @BindView(R.id.acc_sec_tel)
  TextView acc_sec_tel;
  @BindView(R.id.security_ll)
  LinearLayout securityLl;
  @BindView(R.id.account_security)
  TextView accountSecurity;
  @BindView(R.id.acc_sec_reset_login_pwd)
  TextView accSecResetLoginPwd;
  @BindView(R.id.acc_sec_reset_pay_pwd)
  TextView accSecResetPayPwd;
  @BindView(R.id.settings_logout)
  Button settingsLogout;

  @Override
  public void initData() {

  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_account_service;
  }


  /**
   * Both password actions pass an int TYPE extra to their activities (2 for the login password, 3
   * for the payment password). The logout case starts nothing itself and leaves the rest to
   * AccountLogoutDialog.
   */
  @OnClick({R.id.acc_sec_reset_login_pwd, R.id.acc_sec_reset_pay_pwd, R.id.settings_logout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.acc_sec_reset_login_pwd:
        Intent i = new Intent(context, PasswordReminderActivity.class);
        i.putExtra("TYPE", 2);
        startActivity(i);
        break;
      case R.id.acc_sec_reset_pay_pwd:
        Intent is = new Intent(context, PwdForgetActivity.class);
        is.putExtra("TYPE", 3);
        startActivity(is);
        break;
      case R.id.settings_logout:
        new AccountLogoutDialog(context, "您确认要退出吗？").show();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // showMaskedMobile writes to acc_sec_tel, so it must run after the bind.
    ButterKnife.bind(this);
    showMaskedMobile();
  }

  /**
   * If Prefs has no mobile number, the field keeps whatever text the layout gave it. The number is
   * read once for the check and read again to mask it.
   */
  public void showMaskedMobile() {
    if (Prefs.getMobile() != null)
      acc_sec_tel.setText(StringUtils.maskPhone(Prefs.getMobile()));
  }
}
