/*
 * Loads one page of stats for a LocalView. The result is cast to BaseModel for onLocalLoaded, and
 * errors go to showMessage while the view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.LocalView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

import java.util.Map;

public class StatsPresenter extends BasePresenter<LocalView> {
    public StatsPresenter(LocalView localView) {
        super(localView);
    }

    /**
     * Calls the same getPagedList as NoticePresenter.loadNoticePage, with page and pageSize in its
     * two int positions. No token is sent.
     */
    public void loadStats(int page,int pageSize,Map<String, Object> paramsMap) {
        // paramsMap is forwarded as the caller built it; the presenter adds and checks no entries.
        addSubscription(apiService.getPagedList( page, pageSize,paramsMap)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast expects a BaseModel; any other result type would throw
                        // ClassCastException.
                        view.onLocalLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        LocalView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
