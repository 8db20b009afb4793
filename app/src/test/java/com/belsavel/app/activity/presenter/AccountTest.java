package com.belsavel.app.activity.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belsavel.app.TestBackend;
import com.belsavel.app.activity.view.UserInfoView;
import com.belsavel.app.activity.view.VoidResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.bean.LoginBean;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.bean.UserInfoBean;
import com.belsavel.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in and register through LoginPresenter, RetrofitClient and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final StandInServer server = TestBackend.start();
    private final Screen view = new Screen();
    private final LoginPresenter presenter = new LoginPresenter(view);

    @Test
    public void loginWithTheRightPasswordGivesTheToken() throws Exception {
        presenter.login("13800138000", "123456");
        assertFalse(TestBackend.await(() -> view.login).getData().getAccess_token().isEmpty());
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        presenter.login("13800138000", "000000");
        assertEquals("密码错误", TestBackend.await(() -> view.message));
    }

    @Test
    public void registerBySmsCodeThenLogInWithTheLastSixDigits() throws Exception {
        String phone = "13900001111";
        presenter.submitStatus(phone, 1);
        TestBackend.await(() -> view.codeSent);
        String code = server.state.lastSmsCode(phone, 1);
        presenter.submitStatusWithToken(phone, 1, code.equals("000000") ? "999999" : "000000");
        assertEquals("验证码错误", TestBackend.await(() -> view.message));

        presenter.submitStatusWithToken(phone, 1, code);
        TestBackend.await(() -> view.codeChecked);
        presenter.loadUserInfo(phone, "13800138000");
        UserInfoBean user = TestBackend.await(() -> view.user).getData();
        assertEquals(phone, user.getMobile());
        presenter.login(user.getMobile(), "001111");
        assertFalse(TestBackend.await(() -> view.login).getData().getAccess_token().isEmpty());
    }

    @Test
    public void withoutALoginTheServersRefusalReachesHandleError() throws Exception {
        new PasswordPresenter(view).changePassword("", "123456");
        BaseModel refusal = TestBackend.await(() -> view.error);
        assertEquals(401, refusal.getErrcode());
        assertEquals("请先登录", refusal.getErrmsg());
    }

    /** Keeps what the presenter hands to its view. */
    static class Screen implements UserInfoView, VoidResultView {
        String message;
        BaseModel error;
        BaseModel codeSent, codeChecked;
        BaseModel<UserInfoBean> user;
        BaseModel<LoginBean> login;

        @Override public void onUserInfoLoaded(BaseModel<UserInfoBean> data) { user = data; }
        @Override public void onUserInfoUpdated(BaseModel data) { codeChecked = data; }
        @Override public void onUserInfoActionDone(BaseModel data) { codeSent = data; }
        @Override public void onLoginResult(String phone, String password, BaseModel<LoginBean> data) { login = data; }
        @Override public void showMessage(String msg) { message = msg; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void handleError(BaseModel model) { error = model; }
        @Override public void onVoidResult(BaseModel data) { }
        @Override public void connectRongCloud(RongCloudInfoBean resultBean) { }
    }
}
