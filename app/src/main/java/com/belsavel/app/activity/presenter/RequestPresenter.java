/*
 * Fetches one page of goods filtered by a caller-built map and passes the BaseModel result, or the
 * error text, to a GoodsListCallback.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.GoodsListCallback;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

import java.util.Map;

public class RequestPresenter extends BasePresenter<GoodsListCallback> {

    public RequestPresenter(GoodsListCallback callback) {
        super(callback);
    }

    /**
     * The keywords map is forwarded as it stands and no access token is sent. An empty map adds no
     * filters.
     */
    public void request(int pageNumber, int pageSize, Map<String, Object> keywords) {
        addSubscription(apiService.getGoodsList(pageNumber, pageSize, keywords), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                RequestPresenter.this.view.onGoodsListLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (RequestPresenter.this.view != null) {
                    RequestPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
