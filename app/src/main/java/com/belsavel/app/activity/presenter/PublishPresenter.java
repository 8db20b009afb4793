/*
 * Each public method issues one apiService request through addSubscription and routes its reply to
 * an AdRedPaymentView callback. Six of the nine requests carry the access token, read from Prefs
 * at call time; the template load, the detail load and the upload-token request do not. Several
 * callbacks are shared between methods, so the view must remember which request it started to
 * interpret a reply. Every error handler checks view for null before calling showMessage, while
 * the success handlers call view directly after an unchecked cast to BaseModel.
 */
package com.belsavel.app.activity.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.belsavel.app.activity.view.AdRedPaymentView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.AdSendJsonBean;
import com.belsavel.app.utils.Prefs;

import java.util.List;

/**
 * Ad publishing: template and detail loading, submit or update, cancellation, media, payment
 * orders and the upload token.
 */
public class PublishPresenter extends BasePresenter<AdRedPaymentView> {

    /**
     * The view passed here is the only state this presenter keeps, and each observer is built with
     * it.
     */
    public PublishPresenter(AdRedPaymentView view) {
        super(view);
    }

    /**
     * Template and detail loads send no token. They report to onAdredCategoriesUpdated and
     * onAdredCategoriesLoaded respectively.
     */
    public void loadTemplate(int workId) {
        // workId is passed to getTemplate unchanged.
        addSubscription(apiService.getTemplate(workId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onAdredCategoriesUpdated((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void updateAd(AdSendJsonBean bean) {
        // The whole AdSendJsonBean goes with the token. Nothing here checks its fields before
        // sending.
        addSubscription(apiService.updateAd(Prefs.getAccessToken(), bean), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onConfirmSubmitted((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * updateAd and submitAd both report through onConfirmSubmitted, so the view has to track which
     * one it started.
     */
    public void submitAd(AdSendJsonBean bean) {
        addSubscription(apiService.submitAd(Prefs.getAccessToken(), bean), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onConfirmSubmitted((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * Cancellation and media submission share onChargeDone.
     */
    public void cancelAd(int planAdId, String outRefundNo, String reason) {
        // planAdId, outRefundNo and reason go to cancelAd unchanged, after the token.
        addSubscription(apiService.cancelAd(Prefs.getAccessToken(), planAdId, outRefundNo, reason), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onChargeDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void submitAdMedia(int userId, String uri, String type) {
        // userId, uri and type are forwarded as given, after the token.
        addSubscription(apiService.submitAdMedia(Prefs.getAccessToken(), userId, uri, type), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onChargeDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void loadPublishDetail(int id) {
        // id goes to getPublishDetail with no token.
        addSubscription(apiService.getPublishDetail(id), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onAdredCategoriesLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * The result goes to onAliPayCharged. updateAdOrder takes the same arguments but reports to
     * onWeiXinCharged.
     */
    public void createAdOrder(int adType, int broadcastCategory, String text, double amount) {
        // amount is sent as a double with no rounding here. For example 9.9 goes out as the
        // nearest double value, not as a fixed two-decimal amount.
        addSubscription(apiService.createAdOrder(Prefs.getAccessToken(), adType, broadcastCategory, text, amount), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onAliPayCharged((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    public void updateAdOrder(int adType, int broadcastCategory, String text, double amount) {
        // The same four arguments go to updateAdOrder instead. The view tells the two orders apart
        // only by which callback fires.
        addSubscription(apiService.updateAdOrder(Prefs.getAccessToken(), adType, broadcastCategory, text, amount), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                PublishPresenter.this.view.onWeiXinCharged((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * Only an upload token is requested here. mediaList is not sent; it is handed back unchanged
     * with the token result to onQNTokenUploaded.
     */
    public void uploadMedia(List<LocalMedia> mediaList) {
        // getUploadToken takes no arguments, so no access token is sent.
        addSubscription(apiService.getUploadToken(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                // The observer captures mediaList, so the same list object the caller passed is
                // delivered when the token arrives. Any change the caller makes to it in the
                // meantime is visible to onQNTokenUploaded.
                PublishPresenter.this.view.onQNTokenUploaded((BaseModel) result, mediaList);
            }

            @Override
            public void onError(String err) {
                if (PublishPresenter.this.view != null) {
                    PublishPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
