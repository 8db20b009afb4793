package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.LoginView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

public class InvitePresenter extends BasePresenter<LoginView> {
    public InvitePresenter(LoginView v) {
        super(v);
    }


    /**
     * Sent without an access token. The three strings go to apiService.login in this order, so the
     * compiler would not catch a swap of password and grantType.
     */
    public void login(String username, String password, String grantType) {
        addSubscription(apiService.login(username, password, grantType)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onLoginResult((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        LoginView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
