package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.StatusView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

/**
 * Presenter for StatusView. Neither request reads the access token from Prefs.
 */
public class RecordPresenter2 extends BasePresenter<StatusView>{


    public RecordPresenter2(StatusView view) {
        super(view);
    }

    /**
     * status and page are forwarded unchanged.
     */
    public void submitStatus(String status, int page) {
        addSubscription(apiService.submitStatus(status, page), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onStatusUpdated((BaseModel) response);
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
     * type goes in the third slot of apiService.submitStatusWithToken. The result comes back
     * through onStatusChanged, not onStatusUpdated.
     */
    public void submitStatusWithType(String status, int page, String type) {
        addSubscription(apiService.submitStatusWithToken(status, page, type), new BaseObserver(view) {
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
