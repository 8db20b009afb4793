/*
 * Backs a PaymentView through product listing, order submission and three payment routes. Each
 * method reads the access token from Prefs at call time, sends it with its arguments through
 * apiService, and registers the request with addSubscription. Responses are cast to BaseModel and
 * handed to a per-method view callback, and errors reach showMessage when view is non-null.
 * Nothing is cached between calls, so calling the same method twice sends two requests.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.PaymentView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class ProductPresenter extends BasePresenter<PaymentView> {

    public ProductPresenter(PaymentView view) {
        super(view);
    }

    public void loadHomeProducts(String catId) {
        // The product list is delivered through onPaymentCodeLoaded, not a callback named for
        // products.
        addSubscription(apiService.getHomeProducts(Prefs.getAccessToken(),catId), new BaseObserver(view) {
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

    /**
     * The fourth argument to apiService.weiXinCharge is the device_id passed in. count and price
     * are sent as given.
     */
    public void weiXinCharge(int productId, int count, String device_id, double price){
        addSubscription(apiService.weiXinCharge(Prefs.getAccessToken(),
                productId,
                count,
                device_id,
                price), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onWeiXinCharged((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }


    /**
     * cateid and sku are sent unchanged as strings, and the result goes to onConfirmSubmitted.
     */
    public void submitOrder(String cateid, String sku) {
        addSubscription(apiService.submitOrder(Prefs.getAccessToken(),
                cateid,
                sku), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onConfirmSubmitted((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * Pays for a product by id with a password and device_id in a single request, and onChargeDone
     * receives the outcome.
     */
    public void payProduct(int productId, String password, String device_id) {
        addSubscription(apiService.payProduct(Prefs.getAccessToken(),
                productId,
                password,
                device_id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onChargeDone((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * num fills the slot that OrderPresenter2 fills with count, and password fills the slot where
     * weiXinCharge puts device_id.
     */
    public void aliPayCharge(int productId, int num, String password, double price) {
        addSubscription(apiService.aliPayCharge(Prefs.getAccessToken(),
                productId,
                num,
                password,
                price), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onAliPayCharged((BaseModel) response);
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
