/*
 * Runs the login screen: a phone-number and password form, plus links to password recovery and
 * registration. login() checks the number's format and passes the credentials to InvitePresenter.
 * The presenter reports back through onLoginResult, which stores the tokens and credentials in
 * Prefs, posts a "login" event on the EventBus and opens MainActivity. One click handler routes
 * every bound view by its id, and the last two icons only show a message.
 */
package com.belsavel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsavel.app.R;
import com.belsavel.app.activity.main.MainActivity;
import com.belsavel.app.activity.presenter.InvitePresenter;
import com.belsavel.app.activity.view.LoginView;
import com.belsavel.app.base.BaseActivity;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LoginBean;
import com.belsavel.app.event.KeyValueHolder;
import com.belsavel.app.utils.StringUtils;
import com.belsavel.app.utils.Prefs;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<InvitePresenter> implements LoginView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.common_head_title)
    TextView commonHeadTitle;
    @BindView(R.id.common_head_right_img)
    ImageView commonHeadRightImg;
    @BindView(R.id.common_head_right_txt)
    TextView commonHeadRightTxt;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pass_word)
    EditText etPassWord;
    @BindView(R.id.button_login)
    Button buttonLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;
    @BindView(R.id.img_zhifubao)
    ImageView imgZhifubao;

    @Override
    protected InvitePresenter createPresenter() {
        // The presenter gets this activity as its LoginView, which is how results come back into
        // onLoginResult.
        return new InvitePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields, so it must run before the title is set on the following
        // lines or commonHeadTitle would still be null.
        ButterKnife.bind(this);
        adaptStatusBar();
        commonHeadTitle.setText("登录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    //登录
    private void login() {
        // The username is trimmed before the phone check. The password is passed as typed, and the
        // grant type is fixed to "password".
        String str = etUserName.getText().toString().trim();
        if (StringUtils.isPhoneNumber(str)) {
            presenter.login(str, etPassWord.getText().toString(), "password");
        } else {
            showMessage("手机号码格式不正确");
        }
    }

    @Override
    public void onLoginResult(BaseModel<LoginBean> result) {
        // Only errcode 0 is handled; any other result leaves the screen unchanged and shows no
        // message from here.
        if (result.getErrcode() == 0) {
            //登录成功
            LoginBean data = result.getData();
            // The token is stored with its "Bearer " prefix already attached, so callers of
            // Prefs.getAccessToken can send it as-is; LogisticsActivity passes it straight to
            // getLogistics.
            Prefs.saveAccessToken("Bearer " + data.getAccess_token());
            Prefs.saveRefreshToken(data.getRefresh_token());
            // Mobile and password are read from the fields again when the response arrives, so
            // they are stored as the fields stand at that moment.
            Prefs.saveMobile(etUserName.getText().toString().trim());
            Prefs.savePassword(etPassWord.getText().toString().trim());
            // Subscribers elsewhere receive the "login" key. This activity does not finish itself
            // before MainActivity starts.
            EventBus.getDefault().post(new KeyValueHolder("login"));

            startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Every id listed here needs a matching case below, or a click on that view does nothing.
     */
    @OnClick({R.id.back, R.id.button_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.img_weixin, R.id.img_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            //登录
            case R.id.button_login:
                login();
                break;
            //忘记密码
            case R.id.tv_forget_pwd:
                // For password recovery the number must be non-empty and phone-shaped. It is then
                // saved as the mobile in Prefs, and PwdForgetActivity is launched with TYPE 2.
                if (etUserName.getText().toString().trim().length() <= 0) {
                    showMessage("请输入要找回密码的账号");
                } else if (!StringUtils.isPhoneNumber(etUserName.getText().toString().trim())) {
                    showMessage("请输入正确的手机号");
                } else {
                    Prefs.saveMobile(etUserName.getText().toString().trim());
                    startActivity(new Intent(context, PwdForgetActivity.class)
                            .putExtra("TYPE", 2));
                }
                break;
            //注册
            case R.id.tv_register:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            //微信登陆
            case R.id.img_weixin:
                showMessage("正在开发中");
                break;
            //支付宝登录
            case R.id.img_zhifubao:
                showMessage("正在开发中");
                break;
        }
    }
}
