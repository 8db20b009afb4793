/*
 * Each public method pairs one apiService request with an anonymous BaseObserver built on the same
 * view and passes both to addSubscription from BasePresenter. The only state is the view given to
 * the constructor, so the methods need no call order. A success reply is cast from the raw
 * observer's Object to BaseModel and sent to one of three AdRedView callbacks. A failure arrives
 * as a string and goes to showMessage.
 */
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

    /**
     * The callback is handed to BasePresenter, which keeps it as view for every observer below.
     */
    public ExchangePresenter(AdRedView callback) {
        super(callback);
    }

    /**
     * adId goes to getExchangeList with no token. Its reply uses onAdRedListLoaded, the same
     * callback as loadFansDetail, so the view cannot tell the two apart by callback alone.
     */
    public void loadAdDetail(int adId) {
        addSubscription(apiService.getExchangeList(adId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                // The cast is unchecked, so a response of another type would throw
                // ClassCastException here.
                ExchangePresenter.this.view.onAdRedListLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                // Errors reach the view only while view is non-null; otherwise they are dropped.
                if (ExchangePresenter.this.view != null) {
                    ExchangePresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void loadFansDetail(int adId) {
        // The access token is read from Prefs on each call, so the currently stored one is sent.
        addSubscription(apiService.getUserExchangeList(Prefs.getAccessToken(), adId), new BaseObserver(view) {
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

    /**
     * The stored token and adId go to cancelExchange.
     */
    public void receiveFans(int adId) {
        addSubscription(apiService.cancelExchange(Prefs.getAccessToken(), adId), new BaseObserver(view) {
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

    public void receiveAd(int adId) {
        // Latitude and longitude are read from Prefs at call time, not supplied by the caller.
        addSubscription(apiService.submitExchange(Prefs.getAccessToken(), Prefs.getLatitude(), Prefs.getLongitude(), adId), new BaseObserver(view) {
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

    /**
     * The argument order changes on the way out: the caller passes page, pageSize, adId, but
     * createExchange receives adId first. For example loadAdReceivers(1, 20, 7) sends 7, 1, 20.
     */
    public void loadAdReceivers(int page, int pageSize, int adId) {
        addSubscription(apiService.createExchange(Prefs.getAccessToken(), adId, page, pageSize), new BaseObserver(view) {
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

    /**
     * The same reordering applies here with updateExchange. Both paged loads report through
     * onAdRedReceived.
     */
    public void loadFansReceivers(int page, int pageSize, int adId) {
        // No access token is sent here.
        addSubscription(apiService.updateExchange(adId, page, pageSize), new BaseObserver(view) {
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
