/*
 * Requests one page of the user's fans at a given level, with the stored access token, and hands
 * the reply to the FansView's showFansList. A failure shows as a message while the view is
 * attached.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.FansListBean;
import com.belsavel.app.fragment.view.FansView;
import com.belsavel.app.utils.Prefs;

/**
 * My fans of one level, page by page, for a FansView.
 */
public class TrendPresenter extends BasePresenter<FansView> {
    public TrendPresenter(FansView view) {
        super(view);
    }

    public void loadTrend(int page, int pageSize, int level) {
        // level goes to the server as given, and the token is read from Prefs at each call, so the
        // current login is used.
        addSubscription(apiService.getFansList(Prefs.getAccessToken(), page, pageSize, level), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                TrendPresenter.this.view.showFansList((BaseModel<FansListBean>) o);
            }

            @Override
            public void onError(String s) {
                FansView v = TrendPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
