package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.AddressView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * All three requests report to one AddressView, each through its own success callback.
 */
public class GoodsPresenter extends BasePresenter<AddressView> {
    public GoodsPresenter(AddressView addressView) {
        super(addressView);
    }

    public void loadCoupons(int goodsId) {
        addSubscription(apiService.getCoupons(Prefs.getAccessToken(), goodsId)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // Coupon results come back through onAddressActionDone, so the view
                        // receives coupon data in that method.
                        view.onAddressActionDone((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        AddressView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });

    }

    public void loadAddresses() {
        addSubscription(apiService.getAddresses(Prefs.getAccessToken())
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onAddressLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        AddressView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * The nine fields follow the token in this exact order. Several are same-typed ints or
     * Strings, such as gcgCode, gcgNum, maxBuy and minBuy, so swapping two still compiles and
     * silently sends the wrong values.
     */
    public void submitGoods(int merchantId, String name, String codeNum, int gcgCode, int gcgNum, int maxBuy
            , int minBuy, String startTime, String code) {
        addSubscription(apiService.submitGoods(Prefs.getAccessToken(),merchantId, name, codeNum, gcgCode, gcgNum, maxBuy, minBuy, startTime,code), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onAddressResult((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                // The error path checks for a missing view before showing the message.
                AddressView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }
}
