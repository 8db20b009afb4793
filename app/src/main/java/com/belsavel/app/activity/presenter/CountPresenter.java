package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.AdRedInfoView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * Requests page pageNum of pageSize rows with the stored token, and delivers it to
 * onAdRedLoaded. An error is dropped if the view is already null.
 */
public class CountPresenter extends BasePresenter<AdRedInfoView> {
    public CountPresenter(AdRedInfoView v) {
        super(v);
    }

    public void loadCount(int pageNum, int pageSize) {
        addSubscription(apiService.getCount(Prefs.getAccessToken(),pageNum,pageSize), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onAdRedLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                AdRedInfoView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });

    }
}
