/*
 * Drives the order screens of a PaymentView: paged order lists, the delete, cancel and
 * confirm-receipt actions, fetching the amounts due, and payment by Alipay, WeChat or balance.
 * Every request carries the saved access token and is registered through addSubscription; each
 * BaseObserver casts the response to the type its view method expects. The row actions and the
 * balance payment carry position only so the view can update that row with the result; error text
 * goes to showMessage when a view is set.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.bean.WeiXinChargeBean;
import com.belsavel.app.fragment.view.PaymentView;
import com.belsavel.app.utils.Prefs;

/**
 * My orders for a PaymentView: the list, the actions on one order and paying it. position is the
 * order's row, handed back to the view with the result.
 */
public class OrderPresenter extends BasePresenter<PaymentView> {
    public OrderPresenter(PaymentView view) {
        super(view);
    }

    public void loadOrders(int status, int page, int pageSize) {
        // status selects which orders are listed; it is passed through unchanged with page and
        // page size.
        addSubscription(apiService.getOrderList(Prefs.getAccessToken(), status, page, pageSize), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showOrder((BaseModel<OrderBean>) o);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Deletes the order.
     */
    public void deleteOrder(int orderId, int position) {
        // position is captured by the observer and handed back unchanged, so it must still match
        // the row when the response arrives; if the list changes in between, the result points at
        // another row.
        addSubscription(apiService.deleteOrder(Prefs.getAccessToken(), orderId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showOrderDeleted((BaseModel) o, position);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Cancels the order.
     */
    public void cancelOrder(int orderId, int position) {
        addSubscription(apiService.cancelOrder(Prefs.getAccessToken(), orderId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The response is passed on as a raw BaseModel, together with the row.
                OrderPresenter.this.view.showOrderCancel((BaseModel) o, position);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Confirms receipt of the order.
     */
    public void completeOrder(int orderId, int position) {
        // Confirming receipt follows the same pattern as delete and cancel, reporting to
        // showOrderCompleted.
        addSubscription(apiService.completeOrder(Prefs.getAccessToken(), orderId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showOrderCompleted((BaseModel) o, position);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * The amounts to pay for the order, for the pay dialog.
     */
    public void loadWallet(int orderId) {
        // Takes only the order id; the result goes to showConfirmSubmit as a ConfirmSubmitBean,
        // without a row position.
        addSubscription(apiService.getOrderPayInfo(Prefs.getAccessToken(), orderId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showConfirmSubmit((BaseModel<ConfirmSubmitBean>) o);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Alipay.
     */
    public void createOrder(int orderId, int businessType, String payType, double amount) {
        // payType and amount are sent as given; the amount travels as a double exactly as the
        // caller computed it.
        addSubscription(apiService.aliPayCharge(Prefs.getAccessToken(), orderId, businessType, payType, amount), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // The Alipay charge data goes to showAliPay; this presenter does not start the
                // payment itself.
                OrderPresenter.this.view.showAliPay((BaseModel<ALiPayBean>) o);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * WeChat pay.
     */
    public void submitOrder(int orderId, int businessType, String payType, double amount) {
        // Same arguments as the Alipay call, sent to the WeChat charge endpoint.
        addSubscription(apiService.weiXinCharge(Prefs.getAccessToken(), orderId, businessType, payType, amount), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showWeixinPay((BaseModel<WeiXinChargeBean>) o);
            }

            @Override
            public void onError(String s) {
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * Pays from the balance with the pay password.
     */
    public void loadByCode(int orderId, String password, String deviceId, int position) {
        // The pay password and device id are sent with the order id; the response, whatever it
        // holds, goes to showPayError together with position.
        addSubscription(apiService.payProduct(Prefs.getAccessToken(), orderId, password, deviceId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                OrderPresenter.this.view.showPayError((BaseModel) o, position);
            }

            @Override
            public void onError(String s) {
                // A failed request gives only a message, without position, so the view cannot tie
                // the error to a row.
                PaymentView v = OrderPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
