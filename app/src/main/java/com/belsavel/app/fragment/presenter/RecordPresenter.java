/*
 * Requests one page of ad red envelopes with the stored access token and passes the reply to the
 * AdListView's showAdRedList. A failure becomes a message on the view if the view is still
 * attached.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.fragment.view.AdListView;
import com.belsavel.app.utils.Prefs;

import java.util.Map;

/**
 * Ad red envelopes page by page for an AdListView.
 */
public class RecordPresenter extends BasePresenter<AdListView> {
    public RecordPresenter(AdListView view) {
        super(view);
    }

    /**
     * params holds the categoryId.
     */
    public void loadRecordPage(int page, int pageSize, Map<String, Object> params) {
        // The token is read from Prefs on every call, so a page requested after login or logout
        // uses the current token.
        addSubscription(apiService.getAdRedList(Prefs.getAccessToken(), page, pageSize, params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                RecordPresenter.this.view.showAdRedList((BaseModel<AdRedBean>) o);
            }

            @Override
            public void onError(String s) {
                AdListView v = RecordPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
