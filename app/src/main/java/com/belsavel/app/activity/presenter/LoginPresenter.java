/*
 * Runs the phone-based account requests for a UserInfoView: sending a code, registering, checking
 * a code and logging in. Each method wraps one apiService call in a BaseObserver and passes it to
 * the inherited addSubscription. The response goes to a view callback specific to that method, and
 * any error string goes to showMessage. None of these calls reads an access token from Prefs.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.UserInfoView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LoginBean;
import com.belsavel.app.bean.UserInfoBean;

/**
 * Presenter for UserInfoView that covers login and the registration requests.
 */
public class LoginPresenter extends BasePresenter<UserInfoView> {

    public LoginPresenter(UserInfoView view) {
        super(view);
    }

    public void sendSmsCode(String phone,int type) {
        // The result goes to onUserInfoActionDone, a callback that no other method here uses.
        addSubscription(apiService.submitStatus(phone,type), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onUserInfoActionDone((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void register(String phone,String inviteCode) {
        // Other observers in this file are untyped, but this one is typed as
        // BaseModel<UserInfoBean>, so onSuccess receives the response without a cast.
        addSubscription(apiService.getUserInfo(phone,inviteCode), new BaseObserver<BaseModel<UserInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<UserInfoBean> response) {
                view.onUserInfoLoaded(response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * code here comes from the caller, not from Prefs.
     */
    public void checkSmsCode(String phone, int type, String code) {
        addSubscription(apiService.submitStatusWithToken(
                phone,
                type,
                code), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onUserInfoUpdated((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void login(final String userName, final String password) {
        // The observer is constructed with null instead of view, so both callbacks check view
        // themselves before using it. The literal "password" is sent as the third argument
        // alongside the user's credentials.
        addSubscription(apiService.login(userName,password,"password"), new BaseObserver<BaseModel<LoginBean>>(null){
            @Override
            public void onSuccess(BaseModel<LoginBean> response) {
                if (view != null) {
                    // userName and password are final so the anonymous observer can capture them
                    // and hand them back together with the response.
                    view.onLoginResult(userName, password,response);
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
