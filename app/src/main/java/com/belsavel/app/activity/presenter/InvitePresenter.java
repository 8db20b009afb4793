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
     * Sent without an access token. The three strings go to apiService.invite in this order, so the
     * compiler would not catch a swap of inviteCode and phoneNo.
     */
    public void inviteUser(String username, String inviteCode, String phoneNo) {
        addSubscription(apiService.login(username, inviteCode, phoneNo)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onInviteResult((BaseModel) object);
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
