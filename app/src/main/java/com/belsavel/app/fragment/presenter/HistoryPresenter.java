/*
 * Feeds a HomeView with the home page sections and a paged notice history. Neither request sends
 * an access token; results go to the view's show methods and error text to showMessage when a view
 * is set.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.NoticeBean;
import com.belsavel.app.fragment.view.HomeView;

/**
 * The shop home page and its notice history for a HomeView.
 */
public class HistoryPresenter extends BasePresenter<HomeView> {
    public HistoryPresenter(HomeView view) {
        super(view);
    }

    /**
     * The home page's sections, as a list (type 1; RegistPresenter asks for type 5).
     */
    public void loadSummaryData() {
        // The home result is passed on as a raw BaseModel, with no element type.
        addSubscription(apiService.getHomeList(1), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                HistoryPresenter.this.view.showHome((BaseModel) o);
            }

            @Override
            public void onError(String s) {
                // Errors are dropped when no view is set.
                HomeView v = HistoryPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    public void loadHistory(int page, int pageSize) {
        // Notices come back page by page, typed as a BaseModel of NoticeBean.
        addSubscription(apiService.getNoticeHistory(page, pageSize), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                HistoryPresenter.this.view.showNotices((BaseModel<NoticeBean>) o);
            }

            @Override
            public void onError(String s) {
                HomeView v = HistoryPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
