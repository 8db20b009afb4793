/*
 * Requests one page of goods filtered by params and passes the reply to the GoodsListView.
 * Failures show as a message while the view is still attached. Unlike the other list requests
 * here, this one carries no access token.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.fragment.view.GoodsListView;

import java.util.Map;

/**
 * Goods of a category, page by page, for a GoodsListView.
 */
public class ReportPresenter extends BasePresenter<GoodsListView> {
    public ReportPresenter(GoodsListView view) {
        super(view);
    }

    /**
     * params holds the cateId and the sort.
     */
    public void loadReport(int page, int pageSize, Map<String, Object> params) {
        // page and pageSize go to the server as given; the presenter keeps no paging state, so the
        // caller tracks it.
        addSubscription(apiService.getGoodsList(page, pageSize, params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ReportPresenter.this.view.showGoodsList((BaseModel<GoodsListBean>) o);
            }

            @Override
            public void onError(String s) {
                GoodsListView v = ReportPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
