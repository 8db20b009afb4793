/*
 * Runs phone registration through a chain of presenter calls and view callbacks. Tapping the
 * get-code button checks the phone format and asks the presenter to send an SMS code. Tapping
 * register validates the form and asks the presenter to check that code. The callbacks then chain:
 * a zero error code in onUserInfoUpdated calls register, a successful onUserInfoLoaded calls
 * login, and onLoginResult stores the tokens and opens MainActivity. The fields mobile and
 * inviteCode are shared by the click handler and these callbacks.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.activity.presenter.LoginPresenter;
import com.belsavel.app.activity.view.UserInfoView;
import com.belsavel.app.api.ServerUrls;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LoginBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.utils.CodeCountDownTimer;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.web.WebActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Each callback reports a non-zero error code by toasting the server's errmsg.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements UserInfoView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_checkCode)
    EditText etCheckCode;
    @BindView(R.id.btn_getCode)
    TextView btnGetCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * Overwritten both when get-code is tapped and when onUserInfoUpdated succeeds, so it holds
     * whichever number was read last.
     */
    String mobile; //手机号
    private CodeCountDownTimer countDownTimer;
    /**
     * Fixed at 1 and sent with both the SMS send and the SMS check.
     */
    int userType = 1;// 用户类型
    /**
     * recommendMobile comes from the launching intent; inviteCode is read from the field only just
     * before register is called.
     */
    private String inviteCode, recommendMobile;

    @Override
    protected int getLayoutId() {
        return 2131492948;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Checks run in order and only the first failure is toasted. Only emptiness is checked here,
     * not phone format, and only the phone is trimmed.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(etUsername.getText().toString().trim())) {
            showToast("请输入手机号");
            return false;
        } else if (StringUtils.isBlank(etCheckCode.getText().toString())) {
            showToast("请输入验证码");
            return false;
        } else if (!agreementCheck.isChecked()) {
            showToast("请先阅读用户协议");
            return false;
        }
        return true;
    }

    /**
     * Any previous timer is given onFinish before a new one replaces the field, so countDownTimer
     * only ever refers to the newest timer.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        countDownTimer = new CodeCountDownTimer(new CodeCountDownTimer.CountDownCallback() {

            @Override
            public void onTick(String time) {
                // Timer ticks can arrive after the activity starts finishing, so view updates are
                // skipped then.
                if (!isFinishing()) {
                    btnGetCode.setText(time);
                    btnGetCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    btnGetCode.setText("重新发送");
                    btnGetCode.setEnabled(true);
                }
            }

        });
        countDownTimer.start();
    }

    /**
     * On success the resend countdown starts and the button stays disabled until the timer
     * finishes.
     */
    @Override
    public void onUserInfoActionDone(BaseModel baseModel) {
        if (baseModel.getErrcode() == 0) {
            startCountDown();
            showToast("验证码发送成功,请注意查看");
        } else {
            showToast(baseModel.getErrmsg());
        }
    }

    /**
     * The phone and invite fields are re-read at this moment, so edits made after tapping register
     * are what gets sent to register.
     */
    @Override
    public void onUserInfoUpdated(BaseModel baseModel) {
        if (baseModel.getErrcode() == 0) {
            mobile = etUsername.getText().toString().trim();
            inviteCode = etInviteCode.getText().toString().trim();
            presenter.register(mobile, inviteCode);
        } else {
            showToast(baseModel.getErrmsg());
        }
    }

    /**
     * Example: mobile "12345678901" has length 11, so substring(5, 11) gives "678901". A number of
     * six characters or fewer triggers no login and shows no message.
     */
    @Override
    public void onUserInfoLoaded(BaseModel<UserInfoBean> baseModel) {
        if (baseModel != null && baseModel.getErrcode() == 0) {
            UserInfoBean data = baseModel.getData();
            if (data != null) {
                String phone = data.getMobile();
                String password = "";
                // 以手机号后六位作为密码登录
                if (phone.length() > 6) {
                    password = phone.substring(phone.length() - 6, phone.length());
                    presenter.login(data.getMobile(), password);
                }
            }
        } else if (baseModel != null) {
            showToast(baseModel.getErrmsg());
        }
    }

    /**
     * Success is judged by non-null data rather than the error code. The token is stored with a
     * "Bearer " prefix, a "login" event is posted, and MainActivity opens without this activity
     * being finished.
     */
    @Override
    public void onLoginResult(String mobile, String password, BaseModel<LoginBean> baseModel) {
        if (baseModel != null && baseModel.getData() != null) {
            //登录成功
            LoginBean data = baseModel.getData();
            Prefs.saveAccessToken("Bearer " + data.getAccess_token());
            Prefs.saveRefreshToken(data.getRefresh_token());
            Prefs.saveMobile(mobile);
            Prefs.savePassword(password);
            EventBus.getDefault().post(new KeyValueHolder("login"));
            startActivity(new Intent(context, MainActivity.class));
        } else if (baseModel != null) {
            showToast(baseModel.getErrmsg());
        }
    }

    /**
     * When a recommending number arrives in the intent, it is put in the invite field and the
     * field is locked, so the user cannot change it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        recommendMobile = getIntent().getStringExtra("recommendMobile");
        if (!TextUtils.isEmpty(recommendMobile)) {
            etInviteCode.setText(recommendMobile);
            etInviteCode.setEnabled(false);
        }
        commonHeadTitle.setText("注册");

    }

    /**
     * The get-code path checks the number with isPhoneNumber. The register path relies on
     * validateInput only.
     */
    @OnClick({R.id.back, R.id.btn_getCode, R.id.btn_register, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.btn_getCode://验证码
                mobile = etUsername.getText().toString().trim();
                if (StringUtils.isPhoneNumber(mobile)) {
                    presenter.sendSmsCode(mobile, userType);
                } else {
                    showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_register:
                if (!validateInput())
                    return;
                presenter.checkSmsCode(etUsername.getText().toString().trim(),
                        userType
                        , etCheckCode.getText().toString());
                break;
            case R.id.tvAgreement://用户协议
                // The agreement page address is the web base URL with "privacy/content" appended.
                WebActivity.launch(context, ServerUrls.getWebBaseUrl() + "privacy/content", "用户协议");
                break;
        }
    }


}
