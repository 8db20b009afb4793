/*
 * Sends three address-related requests through the inherited apiService and registers each with
 * addSubscription so the base presenter owns the subscription. Each request gets its own anonymous
 * BaseObserver. The raw observer passes the result as Object, so each success handler casts it to
 * BaseModel before handing it to the CityView. Every error handler forwards the message to
 * showMessage only while a view is attached.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.CityView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * Loads regions by parent id and adds or updates an address. Each call has its own CityView
 * callback.
 */
public class DetailPresenter extends BasePresenter<CityView> {

    public DetailPresenter(CityView view) {
        super(view);
    }

    /**
     * Sends the parent id unchanged to getDetail and passes the BaseModel it returns to
     * onCitiesLoaded.
     */
    public void loadRegions(int parentId) {
        // No access token is sent for the region load.
        addSubscription(apiService.getDetail(parentId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                DetailPresenter.this.view.onCitiesLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                // A null view means the screen is gone, so the error is dropped instead of shown.
                if (DetailPresenter.this.view != null) {
                    DetailPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * The details and default flag are sent as strings and region fields as ints. The result
     * reaches onCityActionDone.
     */
    public void addAddress(String name, String mobile, int provinceId, int cityId, int countyId, int townId, String details, String defaultAddress) {
        addSubscription(apiService.submitDetail(Prefs.getAccessToken(), name, mobile, provinceId, cityId, countyId, townId, details, defaultAddress), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                DetailPresenter.this.view.onCityActionDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (DetailPresenter.this.view != null) {
                    DetailPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * Sends the same fields as addAddress plus the address id, but through submitDetailWithId. The
     * result reaches onCityResult instead of onCityActionDone, so the view can tell an update from
     * an add.
     */
    public void updateAddress(int id, String name, String mobile, int provinceId, int cityId, int countyId, int townId, String details, String defaultAddress) {
        addSubscription(apiService.submitDetailWithId(Prefs.getAccessToken(), id, name, mobile, provinceId, cityId, countyId, townId, details, defaultAddress), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                DetailPresenter.this.view.onCityResult((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (DetailPresenter.this.view != null) {
                    DetailPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
