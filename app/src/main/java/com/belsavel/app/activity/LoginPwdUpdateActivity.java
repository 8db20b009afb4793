/*
 * Sets a new login password. When the intent's "type" extra is "new", the password is sent for the
 * stored mobile directly; otherwise the user confirms in a dialog and the old password is sent
 * along with it. initForm reads the type and the mobile and hides the old-password field for
 * "new". submitNewPassword validates both entries and chooses the path. AccountPresenter reports
 * back through onResultReceived, which on success closes screens and saves the new password.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.ActivityStack;
import com.belsavel.app.activity.presenter.AccountPresenter;
import com.belsavel.app.activity.view.ActionResultView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.utils.DialogUtils;
import com.belsavel.app.utils.Prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码页面
 */
public class LoginPwdUpdateActivity extends BaseActivity<AccountPresenter> implements ActionResultView {
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.loginpwd_ll)
    LinearLayout loginpwdLl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(com.belsavel.app.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loginOldPwd)
    EditText loginOldPwd;
    /**
     * Read once in initForm; the value "new" skips the old-password step.
     */
    private String type;
    private String mobile;
    /**
     * Set by submitNewPassword and reused later by confirmOldPassword and onResultReceived, so it
     * holds the value most recently submitted.
     */
    private String newPassword;
    private String oldPassword;

    //提交修改
    private void submitNewPassword() {
        // Checks run in order: both entries present, at least 6 characters, then equal. "abc12"
        // twice fails on length. "abc123" against "abc124" reaches the mismatch message. Both
        // entries are trimmed first, so "abc123 " matches "abc123".
        newPassword = etPwd.getText().toString().trim();
        String reNewPassword = etRePwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(reNewPassword)) {
            showToast("密码不得为空");
        } else {
            if (newPassword.length() < 6) {
                showToast("为了您的账户安全，密码长度不能小于6位");
            } else {
                if (newPassword.equals(reNewPassword)) {
                    // The "new" path sends only mobile and password to updateAccount. Every other
                    // type goes through the confirmation dialog.
                    if (type.equals("new")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", mobile);
                        map.put("password", newPassword);
                        presenter.updateAccount(map);
                    } else {
                        confirmOldPassword();
                    }
                } else {
                    showToast("密码请保持一致");
                }
            }
        }
    }

    //请求回调
    @Override
    public void onResultReceived(BaseModel model) {
        // Only errcode 0 is handled. On success ActivityStack is asked to finish this screen and
        // PasswordReminderActivity, and then Prefs receives the new password.
        if (model.getErrcode() == 0) {
            //修改成功
            ActivityStack.getInstance().finishActivities(LoginPwdUpdateActivity.class);
            ActivityStack.getInstance().finishActivities(PasswordReminderActivity.class);
            showToast("修改成功");
            Prefs.savePassword(newPassword);
        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because initForm writes to tvTitle and loginOldPwd.
        ButterKnife.bind(this);
        initForm();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_pwd_update;
    }

    @OnClick({R.id.back, R.id.btn_done})
    public void onViewClicked(View view) {
        int id = view.getId();
        //返回
        if (id == R.id.back) {
            finish();
        }
        //提交
        else if (id == R.id.btn_done) {
            submitNewPassword();
        }
    }

    public void initForm() {
        adaptStatusBar();
        //type为new时无需填写原密码
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        tvTitle.setText("重置登录密码");

        // The mobile is the one saved in Prefs, for example by LoginActivity at login or on
        // password recovery.
        mobile = Prefs.getMobile();
        if(type.equals("new")){
            loginOldPwd.setVisibility(View.GONE);
        }
    }

    public void confirmOldPassword() {
        // The confirm button reads the old-password field untrimmed at that moment and calls
        // changePassword with the new password. Cancel finishes the whole screen, not just the
        // dialog.
        DialogUtils.createChoiceDialog(this, "温馨提示", "为保障您的数据安全，修改密码前请填写正确的原始密码。", "确定", "取消", false, (dialog, which) -> {
            oldPassword = loginOldPwd.getText().toString();
            presenter.changePassword(oldPassword,newPassword);
        }, (dialog, which) -> {
            finish();
        }).show();
    }
}
