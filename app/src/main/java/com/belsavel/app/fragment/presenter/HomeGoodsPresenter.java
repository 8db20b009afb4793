/*
 * Requests one page of home goods through the inherited apiService with the stored access token,
 * then hands the reply to the attached HomeGoodsView. addSubscription pairs the request with a
 * BaseObserver built on the same view, and that observer routes results back to the view.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.fragment.view.HomeGoodsView;
import com.belsavel.app.utils.Prefs;

import java.util.Map;

public class HomeGoodsPresenter extends BasePresenter<HomeGoodsView> {
    public HomeGoodsPresenter(HomeGoodsView view) {
        super(view);
    }

    /**
     * start, size and paramsBody are passed to getHomeGoods unchanged.
     */
    public void loadHomeGoods(int start, int size, Map<String, Object> paramsBody) {
        addSubscription(apiService.getHomeGoods(Prefs.getAccessToken(), start, size, paramsBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                HomeGoodsPresenter.this.view.showHomeGoods((BaseModel<PageResult<HomeGoodsListBean>>) o);
            }

            @Override
            public void onError(String s) {
                // Reads the view once into a local and shows the error only if the view is still
                // set.
                HomeGoodsView homeGoodsView = HomeGoodsPresenter.this.view;
                if (homeGoodsView != null) {
                    homeGoodsView.showMessage(s);
                }
            }
        });
    }
}
