/*
 * Drives a MoreRedView through list paging, two charge flows, bill payment, order confirmation and
 * two lookups. Every method reads the access token from Prefs when called, passes it first to the
 * matching apiService request, and registers that request through the inherited addSubscription.
 * Each response is cast to BaseModel and routed to its own view callback. Errors go to showMessage
 * only if view is non-null. The methods share no state besides view and apiService.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.MoreRedView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

import java.util.Map;

public class OrderPresenter2 extends BasePresenter<MoreRedView>{


    public OrderPresenter2(MoreRedView view) {
        super(view);
    }

    /**
     * currentPage, size and the data map go to getMoreRedList unchanged. This class keeps no page
     * counter, so the caller must track which page to ask for next.
     */
    public void loadMoreRed(int currentPage, int size, Map<String,Object> data) {
        addSubscription(apiService.getMoreRedList(Prefs.getAccessToken(),currentPage,size,data), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onMoreRedLoaded((BaseModel) response);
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
     * The address string is sent in the fourth slot of weiXinCharge, the same slot that
     * ProductPresenter fills with a device_id. price is a double and is forwarded without
     * rounding.
     */
    public void weiXinCharge(int productId, int count, String address, double price){
        addSubscription(apiService.weiXinCharge(Prefs.getAccessToken(),
                productId,
                count,
                address,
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
     * Takes no input beyond the token, and the result is delivered to onMoreRedActionDone.
     */
    public void moreRedAction() {
        addSubscription(apiService.moreRedAction(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onMoreRedActionDone((BaseModel) response);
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
     * Needs only the token and reports to onMoreRedInfoLoaded.
     */
    public void loadMoreRedInfo() {
        addSubscription(apiService.getMoreRedInfo(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onMoreRedInfoLoaded((BaseModel) response);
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
     * friendid is forwarded as is, and the response reaches onMoreOpenLoaded.
     */
    public void loadMoreOpen(int friendid){
        addSubscription(apiService.getMoreOpen(Prefs.getAccessToken(),
                friendid), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onMoreOpenLoaded((BaseModel) response);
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
     * The confirmation result goes to onConfirmSubmitted, the same callback name that
     * ProductPresenter uses for submitOrder.
     */
    public void confirmOrder(String orderno) {
        addSubscription(apiService.confirmOrder(Prefs.getAccessToken(),
                orderno), new BaseObserver( view) {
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
     * The password and device_id travel with the bill id in one request, and the result arrives at
     * onChargeDone.
     */
    public void payBill(int billId, String password, String device_id) {
        addSubscription(apiService.payBill(Prefs.getAccessToken(),
                billId,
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
     * The fourth argument here is a password, while weiXinCharge above sends an address in that
     * position. count and price pass through untouched.
     */
    public void aliPayCharge(int productId, int count, String password, double price) {
        addSubscription(apiService.aliPayCharge(Prefs.getAccessToken(),
                productId,
                count,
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
