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
        addDisposable(apiService.selectProducts(params), new BaseObserver<BaseModel>(mView) {
            @Override
            public void onSuccess(BaseModel data) {
                if (mView != null) {
                    mView.onCartCleared();
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                }
            }
        });
    }

    public void loadShoppingCart() {
        addDisposable(apiService.getCartProducts(), new BaseObserver<BaseModel<PageResult<ShoppingCarItem.ListBean.ItemsBean>>>(mView) {
            @Override
            public void onSuccess(BaseModel<PageResult<ShoppingCarItem.ListBean.ItemsBean>> data) {
                if (mView != null&&data.getData()!=null) {
                    mView.showCartItems(data.getData().getList());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                }
            }
        });
    }
}
