/*
 * Sends and checks codes for a StatusView through two apiService requests that need no access
 * token. sendSmsCode reports through onStatusUpdated and checkSmsCode through onStatusChanged, so
 * a view handling both can tell the two answers apart. Failures go to showMessage when a view is
 * set.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.StatusView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

public class RecordPresenter2 extends BasePresenter<StatusView>{


    public RecordPresenter2(StatusView view) {
        super(view);
    }

    /**
     * phone and type are forwarded unchanged.
     */
    public void sendSmsCode(String phone, int type) {
        // This is the same request as LoginPresenter.sendSmsCode and differs only in the view
        // interface that receives the result.
        addSubscription(apiService.submitStatus(phone, type), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onStatusUpdated((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                // onError checks view for null, while onSuccess calls view directly.
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * code goes in the third slot of apiService.submitStatusWithToken. The result comes back
     * through onStatusChanged, not onStatusUpdated.
     */
    public void checkSmsCode(String phone, int type, String code) {
        addSubscription(apiService.submitStatusWithToken(phone, type, code), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onStatusChanged((BaseModel) response);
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
