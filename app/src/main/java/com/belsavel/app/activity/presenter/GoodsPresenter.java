/*
 * Loads, updates and removes addresses for an AddressView, each request carrying the access token
 * read from Prefs. Each method registers its apiService call through addSubscription with an
 * anonymous BaseObserver. The observer casts a successful result to BaseModel and sends it to a
 * callback chosen per action. Errors go to showMessage only while the view is still non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.AddressView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class GoodsPresenter extends BasePresenter<AddressView> {
    public GoodsPresenter(AddressView addressView) {
        super(addressView);
    }

    public void deleteAddress(int addressId) {
        // addressId is the only value sent with the token, through apiService.getCoupons.
        addSubscription(apiService.getCoupons(Prefs.getAccessToken(), addressId)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // Delete results come back through onAddressActionDone, so the view
                        // receives the delete result in that method.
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
        // Takes no arguments: the list request carries only the stored token, and the list comes
        // back through onAddressLoaded.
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
     * Strings, such as provinceId, cityId, countyId and townId, so swapping two still compiles and
     * silently sends the wrong values.
     */
    public void updateAddress(int id, String name, String mobile, int provinceId, int cityId, int countyId
            , int townId, String details, String defaultAddress) {
        // The fields go through apiService.submitGoods. defaultAddress is typed as a String, so
        // the presenter forwards whatever text the caller gives. The result reaches
        // onAddressResult rather than the onAddressActionDone used by deleteAddress.
        addSubscription(apiService.submitGoods(Prefs.getAccessToken(),id, name, mobile, provinceId, cityId, countyId, townId, details,defaultAddress), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onAddressResult((BaseModel) object);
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
}
