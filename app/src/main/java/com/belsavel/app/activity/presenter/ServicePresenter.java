/*
 * Fetches service details for a MerchantDetailView: loadService hands one token-bearing request
 * and an anonymous BaseObserver to addSubscription, and that observer routes either outcome back
 * to the view.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.MerchantDetailView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class ServicePresenter extends BasePresenter<MerchantDetailView> {
    public ServicePresenter(MerchantDetailView merchantDetailView) {
        super(merchantDetailView);
    }

    /**
     * Sends only the stored token. The result goes to onMerchantDetailLoaded, and a failure goes to
     * showMessage unless the view is null.
     */
    public void loadService() {
        // The observer is built with the view as it stands at this call.
        addSubscription(apiService.getService(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onMerchantDetailLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                // Reading view once into a local means the null check and showMessage use the same
                // reference.
                MerchantDetailView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }
}
