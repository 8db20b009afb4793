/*
 * Loads a shop car, saves one and confirms a purchase for a GoodsDetailView. Each call registers
 * an apiService request through addSubscription with an anonymous BaseObserver. The observer casts
 * a successful result to BaseModel for a callback picked per action, and shows error messages only
 * while the view is non-null. The save and confirm requests carry the Prefs access token; the load
 * does not.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.GoodsDetailView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.bean.ShopCarBody;
import com.belsavel.app.utils.Prefs;

public class ShopCarPresenter extends BasePresenter<GoodsDetailView> {
    public ShopCarPresenter(GoodsDetailView goodsDetailView) {
        super(goodsDetailView);
    }

    public void loadShopCar(String carsUid) {
        // carsUid is passed as given, and the loaded detail comes back through
        // onGoodsDetailLoaded.
        addSubscription(apiService.getShopCar(carsUid)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onGoodsDetailLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        GoodsDetailView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * Saves with the stored token, and the body is passed to apiService as given.
     */
    public void saveShopCar(ShopCarBody shopCarBody) {
        addSubscription(apiService.saveShopCar(Prefs.getAccessToken(), shopCarBody)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // A save result goes to onGoodsActionDone, apart from the
                        // onGoodsDetailLoaded and onConfirmLoaded used by the other two methods.
                        view.onGoodsActionDone((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        GoodsDetailView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });

    }

    /**
     * Uses the same confirmGoods endpoint as BuyPresenter.confirmGoods. The result goes to
     * this view's onConfirmLoaded.
     */
    public void buyShopCar(BuyGoodsBody body) {
        // The token is read when buyShopCar runs, not when the response arrives.
        addSubscription(apiService.confirmGoods(Prefs.getAccessToken(), body)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onConfirmLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        GoodsDetailView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
