/*
 * Fetches one order's details for an OrderDetailView. loadOrderDetail sends the stored access
 * token and the given number through apiService and registers the request with the inherited
 * addSubscription. The response, cast to BaseModel, goes to onOrderDetailLoaded, and an error
 * message goes to showMessage when a view is set.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.OrderDetailView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class AddressPresenter extends BasePresenter<OrderDetailView> {

    public AddressPresenter(OrderDetailView view) {
        super(view);
    }

    public void loadOrderDetail(String no) {
        addSubscription(apiService.getOrderDetail(Prefs.getAccessToken(),no), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onOrderDetailLoaded((BaseModel) response);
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
