/*
 * Requests a payment code for a PaymentCodeView and returns the BaseModel response to
 * onPaymentCodeLoaded. Failures arrive as a message for showMessage when a view is set.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.PaymentCodeView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class CouponPresenter extends BasePresenter<PaymentCodeView>{


    public CouponPresenter(PaymentCodeView view) {
        super(view);
    }

    public void loadPaymentCode() {
        // The second argument is fixed at 1 on every call. The token is read from Prefs at call
        // time, so a token that changes later is picked up on the next request.
        addSubscription(apiService.getPaymentCode(Prefs.getAccessToken(),1), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onPaymentCodeLoaded((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
