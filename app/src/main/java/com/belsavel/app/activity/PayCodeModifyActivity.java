/*
 * Lets the user set or change a six-digit payment password. initView reads the intent's "type"
 * extra once into isNew, and that flag hides the old-password field and picks the title. submit
 * checks the fields in a fixed order and passes them to PasswordPresenter, whose answer comes back
 * through onVoidResult. On success this screen closes together with the screens of the reset flow.
 */
package com.belsavel.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.ActivityStack;
import com.belsavel.app.R;
import com.belsavel.app.activity.presenter.PasswordPresenter;
import com.belsavel.app.activity.view.VoidResultView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;

/**
 * 设置支付密码. Opened with type "new" after the SMS check (PwdForgetActivity) the original
 * password is not asked for; otherwise it is.
 */
public class PayCodeModifyActivity extends BaseActivity<PasswordPresenter> implements VoidResultView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.loginOldPwd)
    EditText etOldPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.btn_done)
    Button btnDone;
    /**
     * True only when the "type" extra is exactly "new"; a missing or different extra gives false,
     * so the old password is asked for.
     */
    private boolean isNew;

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_code_modify;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Calling equals on the literal means a null extra gives false instead of throwing.
        isNew = "new".equals(getIntent().getStringExtra("type"));
        tvTitle.setText(isNew ? "重置支付密码" : "修改支付密码");
        etOldPwd.setVisibility(isNew ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.btn_done})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.btn_done) {
            submit();
        }
    }

    private void submit() {
        // In the reset case the old password is sent as an empty string.
        String oldPassword = isNew ? "" : etOldPwd.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String rePassword = etRePwd.getText().toString().trim();
        // Only the first failed check is shown. For example, "12345a" with a filled old password
        // fails the digit rule, and the match check is not reached.
        if (!isNew && TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原支付密码");
        } else if (!password.matches("\\d{6}")) {
            showToast("支付密码为6位数字");
        } else if (!password.equals(rePassword)) {
            showToast("密码请保持一致");
        } else {
            presenter.changePassword(oldPassword, password);
        }
    }

    @Override
    public void onVoidResult(BaseModel data) {
        if (data.getErrcode() == 0) {
            showToast("修改成功");
            // Closes this screen along with PwdForgetActivity and PasswordReminderActivity, so the
            // user does not land back inside the reset flow.
            ActivityStack.getInstance().finishActivities(PayCodeModifyActivity.class, PwdForgetActivity.class, PasswordReminderActivity.class);
        }
    }
}
