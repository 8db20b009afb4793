/*
 * Fetches bill data for a BillView: a summary for each account type and paged bill lists. Each
 * call goes through addSubscription with the saved access token; a BaseObserver casts the result
 * for the view, and error text reaches showMessage only when a view is set.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.BillBean;
import com.belsavel.app.bean.BillDetailBean;
import com.belsavel.app.fragment.view.BillView;
import com.belsavel.app.utils.Prefs;

/**
 * Bill totals and monthly bill pages of one account kind for a BillView.
 */
public class CouponPresenter extends BasePresenter<BillView> {
    public CouponPresenter(BillView view) {
        super(view);
    }

    public void loadAccountInfo(int accountType) {
        // The summary for one account type goes to showBillDetail.
        addSubscription(apiService.getBillSummary(Prefs.getAccessToken(), accountType), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                CouponPresenter.this.view.showBillDetail((BaseModel<BillDetailBean>) o);
            }

            @Override
            public void onError(String s) {
                BillView v = CouponPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * year and month as shown (month 1 to 12); billType 1 income, 0 expense.
     */
    public void loadBills(String year, String month, int accountType, int billType, int page, int pageSize) {
        // year and month go out as the caller's strings, with no check or padding, followed by
        // account type, bill type and paging.
        addSubscription(apiService.getBills(Prefs.getAccessToken(), year, month, accountType, billType, page, pageSize), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                CouponPresenter.this.view.showBills((BaseModel<BillBean>) o);
            }

            @Override
            public void onError(String s) {
                // Read once into a local so the null check and the call see the same view.
                BillView v = CouponPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
