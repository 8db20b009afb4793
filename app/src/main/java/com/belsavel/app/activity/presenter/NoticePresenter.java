/*
 * Loads notice data for a LocalTreeView without any access token: one request by user id and one
 * paged request with a parameter map. Each result is cast to BaseModel and sent to its own
 * callback. Errors reach showMessage only while the view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.LocalTreeView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

import java.util.Map;

public class NoticePresenter extends BasePresenter<LocalTreeView> {
    public NoticePresenter(LocalTreeView localTreeView) {
        super(localTreeView);
    }

    public void loadNotice(int userId) {
        // userId is the only value sent, and the result arrives through onLocalTreeLoaded.
        addSubscription(apiService.getNotice(userId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onLocalTreeLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                LocalTreeView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }

    /**
     * Shares apiService.getPagedList with StatsPresenter.loadStats; the result goes to
     * this view's onLocalLoaded. No token is sent.
     */
    public void loadNoticePage(int page, int pageCount, Map<String, Object> paramsMap) {
        addSubscription(apiService.getPagedList(page, pageCount, paramsMap),new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                // The paged result goes to onLocalLoaded, apart from onLocalTreeLoaded, so the
                // view can tell the two requests apart.
                view.onLocalLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                LocalTreeView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }
}
