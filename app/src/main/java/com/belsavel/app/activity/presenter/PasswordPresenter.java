/*
 * Submits a password change for a VoidResultView. changePassword sends the stored access token
 * with the old and new password values in one request. It passes the BaseModel result to
 * onVoidResult, or the error message to showMessage when a view is set.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.VoidResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class PasswordPresenter extends BasePresenter<VoidResultView> {

    public PasswordPresenter(VoidResultView view) {
        super(view);
    }

    public void changePassword(String originPassword,String danPassword) {
        addSubscription(apiService.changePassword(
                Prefs.getAccessToken(), originPassword, danPassword), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onVoidResult((BaseModel) response);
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
