package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.AdRedView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * Exchange lists and exchange actions. Every result goes to an AdRedView callback.
 */
public class ExchangePresenter extends BasePresenter<AdRedView> {

    public ExchangePresenter(AdRedView callback) {
        super(callback);
    }

    public void fetchExchange(int pageNumber) {
        addSubscription(apiService.getExchangeList(pageNumber), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ExchangePresenter.this.view.onAdRedListLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void fetchUserExchange(int pageNumber) {
        // The access token is read from Prefs on each call, so the currently stored one is sent.
        addSubscription(apiService.getUserExchangeList(Prefs.getAccessToken(), pageNumber), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ExchangePresenter.this.view.onAdRedListLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void cancelExchange(int id) {
        addSubscription(apiService.cancelExchange(Prefs.getAccessToken(), id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                // Cancel and submit both report through onAdRedActionDone. Create and update
                // report through onAdRedReceived.
                ExchangePresenter.this.view.onAdRedActionDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void submitExchange(int id) {
        // Latitude and longitude are read from Prefs at call time, not supplied by the caller.
        addSubscription(apiService.submitExchange(Prefs.getAccessToken(), Prefs.getLatitude(), Prefs.getLongitude(), id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ExchangePresenter.this.view.onAdRedActionDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void createExchange(int adId, int realPrice, int exchange) {
        // apiService takes exchange before adId and realPrice, unlike this method's parameter
        // order. Keep the mapping when editing either side.
        addSubscription(apiService.createExchange(Prefs.getAccessToken(), exchange, adId, realPrice), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ExchangePresenter.this.view.onAdRedReceived((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void updateExchange(int id, int adId, int realPrice) {
        // No access token is sent here, and the service order is realPrice, id, adId.
        addSubscription(apiService.updateExchange(realPrice, id, adId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ExchangePresenter.this.view.onAdRedReceived((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
