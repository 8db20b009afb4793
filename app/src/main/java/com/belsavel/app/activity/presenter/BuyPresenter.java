/*
 * Sends cart and payment requests, each with the access token read from Prefs when the method is
 * called, and routes each result to its own CouponView callback. Every method has one shape. It
 * builds the apiService call and registers it through addSubscription with an anonymous
 * BaseObserver on the view. The observer casts a successful result to BaseModel and passes errors
 * to showMessage only while the view is non-null. The methods share no state beyond the view held
 * by BasePresenter, and none of them depends on another having run first.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.CouponView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.utils.Prefs;

import java.util.List;

/**
 * Cart and payment actions for a CouponView. Each action has its own success callback, while every
 * error goes to showMessage.
 */
public class BuyPresenter extends BasePresenter<CouponView> {
    public BuyPresenter(CouponView couponView) {
        super(couponView);
    }

    /**
     * buys goes to apiService.getBuyItems as given, and the loaded items arrive through
     * onCouponsLoaded.
     */
    public void loadBuyItems(List<String> buys) {
        addSubscription(apiService.getBuyItems(Prefs.getAccessToken(), buys)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast expects the observer to deliver a BaseModel; any other object
                        // would throw ClassCastException here.
                        view.onCouponsLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        CouponView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    public void payGoods(BuyGoodsBody goodsBody) {
        // The body is posted through apiService.payGoods, and its result goes to onConfirmResult,
        // apart from the onConfirmLoaded used by confirmGoods.
        addSubscription(apiService.payGoods(Prefs.getAccessToken(), goodsBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onConfirmResult((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                // Errors from every action here reach the same showMessage, with nothing saying
                // which action failed.
                CouponView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }

    public void confirmGoods(BuyGoodsBody goodsBody) {
        // Takes the same body type as payGoods but sends it through apiService.confirmGoods, with
        // the result going to onConfirmLoaded.
        addSubscription(apiService.confirmGoods(Prefs.getAccessToken(), goodsBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onConfirmLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                CouponView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }


    public void updatePrice(int itemType, int itemCount, String uuid,double price) {
        // The values follow the token to apiService.weiXinCharge in the order itemType, itemCount,
        // uuid, price. itemType and itemCount are both ints, so swapping those two still compiles.
        addSubscription(apiService.weiXinCharge(Prefs.getAccessToken(), itemType, itemCount,uuid,price)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onWeiXinCharged((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        CouponView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * Both uuid strings are sent unchanged after itemType, and the result reaches onChargeDone.
     */
    public void removeItem(int itemType, String uuid, String groupUUid) {
        // The request is built through apiService.payProduct, with the token first, then itemType,
        // uuid and groupUUid.
        addSubscription(apiService.payProduct(Prefs.getAccessToken(), itemType, uuid, groupUUid)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                            view.onChargeDone((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        CouponView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * Same argument shape as updatePrice, but the result goes to onAliPayCharged, so the view can tell
     * the two apart.
     */
    public void addItem(int itemType, int itemCount, String uuid,double price) {
        // Built through apiService.aliPayCharge, with the token and the same four values in the
        // same order as the weiXinCharge call above.
        addSubscription(apiService.aliPayCharge(Prefs.getAccessToken(), itemType, itemCount,uuid,price)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onAliPayCharged((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        CouponView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
