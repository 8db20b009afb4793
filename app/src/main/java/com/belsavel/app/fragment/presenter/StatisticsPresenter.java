/*
 * Requests one page of the user's coupons in a given status, with the stored access token, and
 * hands the paged reply to the CouponListView's showCoupons. A failure shows as a message if the
 * view is still attached.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.fragment.view.CouponListView;
import com.belsavel.app.utils.Prefs;

/**
 * My coupons of one status, page by page, for a CouponListView.
 */
public class StatisticsPresenter extends BasePresenter<CouponListView> {
    public StatisticsPresenter(CouponListView view) {
        super(view);
    }

    public void loadStatistics(int page, int pageSize, int status) {
        // status goes to the server as given, and the token is read from Prefs on each call.
        addSubscription(apiService.getMyCoupons(Prefs.getAccessToken(), page, pageSize, status), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                StatisticsPresenter.this.view.showCoupons((BaseModel<PageResult<MyCouponsEntity>>) o);
            }

            @Override
            public void onError(String s) {
                CouponListView v = StatisticsPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
