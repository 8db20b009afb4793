/*
 * Backs a cart screen in the live module. submitSelectedProducts posts the chosen products and, on
 * success, tells the view the cart was cleared. loadShoppingCart fetches a page of cart items and
 * shows its list. Both report errors through the view's showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.CartView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.bean.ShoppingCarItem;
import com.belsavel.app.postparam.SelectProductParams;

public class LiveProductPresenter extends BasePresenter<CartView> {


    public LiveProductPresenter(CartView view) {
        super(view);
    }

    public void submitSelectedProducts(SelectProductParams params) {
        addSubscription(apiService.selectProducts(params), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                if (view != null) {
                    // The response body is not read, so any success is reported as a cleared cart.
                    view.onCartCleared();
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void loadShoppingCart() {
        addSubscription(apiService.getCartProducts(), new BaseObserver<BaseModel<PageResult<ShoppingCarItem.ListBean.ItemsBean>>>(view) {
            @Override
            public void onSuccess(BaseModel<PageResult<ShoppingCarItem.ListBean.ItemsBean>> data) {
                // Only a present page is shown; its list goes to showCartItems unchecked, so the
                // view receives null when the page has none.
                if (view != null&&data.getData()!=null) {
                    view.showCartItems(data.getData().getList());
                }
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
