/*
 * Sends account changes to apiService with the access token that Prefs holds when each method is
 * called, and reports back to an ActionResultView. Each method registers its request through
 * addSubscription, paired with an anonymous BaseObserver built on the view. On success the
 * observer casts the result to BaseModel and passes it to onResultReceived. An error message goes
 * to showMessage, but only while the view is still non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.ActionResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

import java.util.Map;

/**
 * Both actions report through onResultReceived, so the callback alone does not show whether a
 * password change or an update finished.
 */
public class AccountPresenter extends BasePresenter<ActionResultView> {
    public AccountPresenter(ActionResultView view) {
        super(view);
    }

    /**
     * oldPassword and newPassword are both Strings, so passing them in the wrong order still
     * compiles.
     */
    public void changePassword(String oldPassword, String newPassword) {
        // The password pair goes to apiService.bindAccount after the token, in the order given.
        addSubscription(apiService.bindAccount(Prefs.getAccessToken(), oldPassword, newPassword)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onResultReceived((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        ActionResultView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * paramsMap is handed to apiService.updateAccount as is; the presenter neither reads nor
     * checks its entries.
     */
    public void updateAccount(Map<String, String> paramsMap) {
        addSubscription(apiService.updateAccount(Prefs.getAccessToken(), paramsMap)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onResultReceived((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        ActionResultView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
