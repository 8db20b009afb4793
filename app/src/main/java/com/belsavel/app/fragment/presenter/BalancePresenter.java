/*
 * Loads pages of sent red envelopes for an AdDetailView. Each method sends the saved access token
 * with page, page size and category through addSubscription, with a BaseObserver that casts the
 * result and hands it to showAdRedDetail, or passes the error text to showMessage when a view is
 * set. The two lists share that one view method, so a view loading both must track which request
 * it made.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.fragment.view.AdDetailView;
import com.belsavel.app.utils.Prefs;

/**
 * The red envelopes I sent, page by page, for an AdDetailView.
 */
public class BalancePresenter extends BasePresenter<AdDetailView> {
    public BalancePresenter(AdDetailView view) {
        super(view);
    }

    /**
     * Ad red envelopes of one category.
     */
    public void loadBalanceSummary(int page, int pageSize, int categoryId) {
        // The token is read from Prefs at each call, so a new login is used at once.
        addSubscription(apiService.getSentAds(Prefs.getAccessToken(), page, pageSize, categoryId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                BalancePresenter.this.view.showAdRedDetail((BaseModel<AdRedBean>) o);
            }

            @Override
            public void onError(String s) {
                AdDetailView v = BalancePresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Fan red envelopes of one category.
     */
    public void loadBalanceRecords(int page, int pageSize, int categoryId) {
        // Same flow, against the fan red envelope endpoint.
        addSubscription(apiService.getSentFansReds(Prefs.getAccessToken(), page, pageSize, categoryId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                BalancePresenter.this.view.showAdRedDetail((BaseModel<AdRedBean>) o);
            }

            @Override
            public void onError(String s) {
                AdDetailView v = BalancePresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
