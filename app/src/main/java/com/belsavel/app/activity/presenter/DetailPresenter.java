package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.CityView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * Loads a detail by id and submits card and region data. Each call has its own CityView callback.
 */
public class DetailPresenter extends BasePresenter<CityView> {

    public DetailPresenter(CityView view) {
        super(view);
    }

    public void loadDetail(int id) {
        // No access token is sent for the detail load.
        addSubscription(apiService.getDetail(id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                DetailPresenter.this.view.onCitiesLoaded((BaseModel) result);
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
     * Coordinates are sent as strings and region fields as ints. The result reaches
     * onCityActionDone.
     */
    public void submitDetail(String cardType, String cardNo, int province, int city, int district, int channel, String lat, String lng) {
        addSubscription(apiService.submitDetail(Prefs.getAccessToken(), cardType, cardNo, province, city, district, channel, lat, lng), new BaseObserver(view) {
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
     * Same fields plus id, reported through onCityResult instead.
     */
    public void submitDetailWithId(int id, String cardType, String cardNo, int province, int city, int district, int channel, String lat, String lng) {
        addSubscription(apiService.submitDetailWithId(Prefs.getAccessToken(), id, cardType, cardNo, province, city, district, channel, lat, lng), new BaseObserver(view) {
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
