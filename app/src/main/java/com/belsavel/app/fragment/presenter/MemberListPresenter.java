/*
 * Serves an AdView with two requests: ad categories fetched by id, and a page of nearby ad red
 * envelopes filtered by parameters the caller supplies. Both go through addSubscription with a
 * BaseObserver that casts the response for the view and sends error text to showMessage when a
 * view is set.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.bean.AdredCategoryBean;
import com.belsavel.app.fragment.view.AdView;
import com.belsavel.app.utils.Prefs;

import java.util.List;
import java.util.Map;

/**
 * Nearby ad red envelopes and the ad categories for an AdView.
 */
public class MemberListPresenter extends BasePresenter<AdView> {
    public MemberListPresenter(AdView view) {
        super(view);
    }

    public void loadDetail(int id) {
        // The response of getPublishDetail for this id is read as a list of ad categories and
        // shown through showAdCategories.
        addSubscription(apiService.getPublishDetail(id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                MemberListPresenter.this.view.showAdCategories((BaseModel<List<AdredCategoryBean>>) o);
            }

            @Override
            public void onError(String s) {
                AdView v = MemberListPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * params holds latitude, longitude and radius.
     */
    public void loadPage(int page, int pageSize, Map<String, Object> params) {
        // params is forwarded untouched alongside the access token and paging; nothing here checks
        // its keys.
        addSubscription(apiService.getAdRedList(Prefs.getAccessToken(), page, pageSize, params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                MemberListPresenter.this.view.showAdRed((BaseModel<AdRedBean>) o);
            }

            @Override
            public void onError(String s) {
                AdView v = MemberListPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
