/*
 * Fetches one page of the goods list for a GoodsListView. The result is passed as a BaseModel to
 * onGoodsListLoaded, and any error message goes to showMessage while the view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.GoodsListView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

import java.util.Map;

public class ListPresenter extends BasePresenter<GoodsListView> {
    public ListPresenter(GoodsListView listView) {
        super(listView);
    }

    /**
     * No access token is sent. page, pageSize and the caller's paramsMap go straight to
     * apiService.getList as passed.
     */
    public void loadList(int page, int pageSize, Map<String, Object> paramsMap) {
        // page and pageSize keep the caller's numbering; nothing here converts or checks them
        // before apiService.getGoodsList.
        addSubscription(apiService.getGoodsList(page, pageSize, paramsMap)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast expects a BaseModel; a result of any other type would throw
                        // ClassCastException.
                        view.onGoodsListLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        GoodsListView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
