/*
 * Sends the cart requests (update, load, delete and confirm purchase) through apiService, each
 * with the stored access token, and forwards each reply to its matching CartView callback. All
 * four methods follow one pattern. addSubscription pairs the request with a BaseObserver built on
 * the same view, onSuccess casts the untyped result to the expected BaseModel, and onError passes
 * the message string to showMessage.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.BuyGoodsBody;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.ShoppingCarDeleteBody;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.bean.ShoppingCarUpdateBean;
import com.belsavel.app.fragment.view.CartView;
import com.belsavel.app.utils.Prefs;

public class ShoppingCartPresenter extends BasePresenter<CartView> {
    public ShoppingCartPresenter(CartView view) {
        super(view);
    }

    public void updateCart(ShoppingCarUpdateBean paramsBody) {
        addSubscription(apiService.updateCart(Prefs.getAccessToken(), paramsBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // Only the BaseModel part of this cast is checked at runtime, because the
                // ShoppingCarItem type argument is erased.
                ShoppingCartPresenter.this.view.onCartItemUpdated((BaseModel<ShoppingCarItem>) o);
            }

            @Override
            public void onError(String s) {
                CartView cartView = ShoppingCartPresenter.this.view;
                if (cartView != null) {
                    cartView.showMessage(s);
                }
            }
        });
    }

    public void loadCart() {
        // A full cart load reports through onCartItemAdded, so the view handles a fresh load and
        // an add in one method.
        addSubscription(apiService.getCart(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ShoppingCartPresenter.this.view.onCartItemAdded((BaseModel<ShoppingCarItem>) o);
            }

            @Override
            public void onError(String s) {
                CartView cartView = ShoppingCartPresenter.this.view;
                if (cartView != null) {
                    cartView.showMessage(s);
                }
            }
        });
    }

    public void deleteCart(ShoppingCarDeleteBody shoppingCarDeleteBody) {
        // The delete body is sent as given, and the server's reply goes to onCartItemDeleted.
        addSubscription(apiService.deleteCart(Prefs.getAccessToken(), shoppingCarDeleteBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ShoppingCartPresenter.this.view.onCartItemDeleted((BaseModel<ShoppingCarItem>) o);
            }

            @Override
            public void onError(String s) {
                CartView cartView = ShoppingCartPresenter.this.view;
                if (cartView != null) {
                    cartView.showMessage(s);
                }
            }
        });
    }

    public void buyGoods(BuyGoodsBody buyGoodsBody) {
        // Calls the confirmGoods endpoint and passes the ConfirmBean reply to showConfirmOrder
        // rather than to one of the cart-item callbacks.
        addSubscription(apiService.confirmGoods(Prefs.getAccessToken(), buyGoodsBody), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                ShoppingCartPresenter.this.view.showConfirmOrder((BaseModel<ConfirmBean>) o);
            }

            @Override
            public void onError(String s) {
                // Each onError copies view to a local and skips showMessage when it is null.
                CartView cartView = ShoppingCartPresenter.this.view;
                if (cartView != null) {
                    cartView.showMessage(s);
                }
            }
        });
    }
}
