/*
 * Verifies the user's stored mobile number with an SMS code before a password reset screen is
 * opened. initTitleAndPhone runs once in onCreate and reads the operation type from the "TYPE"
 * extra and the phone number from Prefs. Both values are then passed unchanged to every presenter
 * call. The code button asks the presenter to send a code, and onStatusUpdated starts the resend
 * countdown when the reply succeeds. The next button asks the presenter to check the typed code,
 * and onStatusChanged opens the login or payment reset screen for types 2 and 3.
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
import com.belsavel.app.activity.presenter.RecordPresenter2;
import com.belsavel.app.activity.view.StatusView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.utils.CodeCountDownTimer;
import com.belsavel.app.utils.Prefs;
import com.belsavel.app.utils.StatusBarUtils3;
import com.belsavel.app.utils.StringUtils;

public class PwdForgetActivity extends BaseActivity<RecordPresenter2> implements StatusView {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.forget_login_pwd_next)
    Button forgetLoginPwdNext;
    @BindView(R.id.pwdforger_ll)
    LinearLayout pwdforgerLl;
    /**
     * Read from Prefs in initTitleAndPhone. When it is empty, no masked number is shown, but
     * clicks still pass it to the presenter unchanged.
     */
    private String phone;

    /**
     * Holds the most recent timer only. startCountDown replaces it after each successful send.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Starts the resend countdown on btnCode; any earlier timer has
     * onFinish called before a new one replaces it.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        countDownTimer = new CodeCountDownTimer(new CodeCountDownTimer.CountDownCallback() {
            @Override
            public void onTick(String millisUntilFinished) {
                // Timer callbacks can arrive while the activity is closing, so the button is left
                // alone once isFinishing is true.
                if (!isFinishing()) {
                    btnCode.setText(millisUntilFinished);
                    // The button is disabled again on every tick, so no second code can be
                    // requested until onFinish re-enables it.
                    btnCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    // Restores a resend label and enables the button, so another code can be
                    // requested.
                    btnCode.setText("重新发送");
                    btnCode.setEnabled(true);
                }
            }
        });

        countDownTimer.start();
    }

    /**
     * Set to -1 when the extra is absent. Only 2 and 3 get a title and a next screen, but every
     * value is still sent with both presenter calls.
     */
    private int type; // 操作的类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_pwd_forget;
    }

    @Override
    protected RecordPresenter2 createPresenter() {
        return new RecordPresenter2(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Reply to sendSmsCode: only errcode 0 starts the countdown and shows the toast.
     */
    @Override
    public void onStatusUpdated(BaseModel model) {
        // A nonzero errcode leaves the button unchanged and shows nothing.
        if (model.getErrcode() == 0){
            startCountDown();
            showToast("验证码已发送，请注意查收");
        }
    }

    /**
     * Reply to checkSmsCode; the next screen gets type "new" and this activity stays on the
     * back stack.
     */
    @Override
    public void onStatusChanged(BaseModel model) {
        // A failed check shows nothing here. For a type other than 2 or 3, a passed check opens no
        // screen either.
        if (model.getErrcode() == 0){
            switch (type) {
                case 2:  //重置密码
                    startActivity(new Intent(context,LoginPwdUpdateActivity.class).putExtra("type","new"));
                    break;
                case 3:  //重置支付密码
                    startActivity(new Intent(context,PayCodeModifyActivity.class).putExtra("type","new"));
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitleAndPhone, which writes to tvTitle and tvTel.
        ButterKnife.bind(this);
        adaptStatusBar();
        initTitleAndPhone();
    }

    @OnClick({R.id.back, R.id.btn_code, R.id.forget_login_pwd_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_code:
                // phone and type go out exactly as initTitleAndPhone read them, even when phone is
                // empty or type is -1.
                presenter.sendSmsCode(this.phone, this.type);
                break;
            case R.id.forget_login_pwd_next:
                // The text is trimmed before both the empty check and the request. For example, "
                // " becomes "" and only shows the toast, while " 1234 " is sent as "1234".
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    showToast("验证码不得为空");

                } else {
                    presenter.checkSmsCode(this.phone, this.type,etCode.getText().toString().trim());
                }


                break;
        }
    }

    public void initTitleAndPhone() {
        StatusBarUtils3.setLightStatusBar(getWindow());
        // A missing extra yields -1, which falls to the default branch and leaves the title as the
        // layout defines it.
        type = this.getIntent().getIntExtra("TYPE", -1);
        switch (type) {
            case 2:  //忘记登录密码

                tvTitle.setText("重置登录密码");
                break;
            case 3: //忘记支付密码

                tvTitle.setText("重置支付密码");
                break;
            default:

                break;
        }
        this.phone = Prefs.getMobile();
        if (!TextUtils.isEmpty(this.phone)) {
            // Only the masked form is displayed; the full number stays in phone for the requests.
            this.tvTel.setText(StringUtils.maskPhone(this.phone));
        }

    }
}
