package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.MerchantView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.MerchantJsonBean;
import com.belsavel.app.utils.Prefs;

/**
 * Some calls here send the access token and some do not: loadRegions, loadCategories and the
 * upload-token request send none.
 */
public class MerchantPresenter extends BasePresenter<MerchantView> {
    public MerchantPresenter(MerchantView merchantView) {
        super(merchantView);
    }

    /**
     * Looks up the regions under parentId alone.
     */
    public void loadRegions(int parentId) {
        addSubscription(apiService.getDetail(parentId), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onCitiesLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                MerchantView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }

    public void loadCategories() {
        addSubscription(apiService.getMerchantList(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onLocalTreeLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                MerchantView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }

    /**
     * Sends only the stored token, and the result goes to onMerchantJsonLoaded.
     */
    public void loadMerchantInfo() {
        addSubscription(apiService.getMerchantInfo(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                view.onMerchantJsonLoaded((BaseModel) object);
            }

            @Override
            public void onError(String message) {
                MerchantView baseView = view;
                if (baseView != null) {
                    baseView.showMessage(message);
                }
            }
        });
    }

    /**
     * The bean is passed to apiService as given, and the result goes to onMerchantActionDone.
     */
    public void saveMerchant(MerchantJsonBean jsonBean) {
        addSubscription(apiService.saveMerchant(Prefs.getAccessToken(), jsonBean)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onMerchantActionDone((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        MerchantView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }

    /**
     * Requests an upload token. path is never sent; it is only handed back to onQNTokenUploaded
     * together with the result.
     */
    public void loadUploadToken(String path) {
        addSubscription(apiService.getUploadToken(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object object) {
                // The anonymous observer captures path, so it holds the value from this call even
                // when several requests overlap.
                view.onQNTokenUploaded((BaseModel) object,path);
            }

            @Override
            public void onError(String message) {
                MerchantView baseView = view;
                if (baseView != null) {
                    baseView.hideLoading();
                    baseView.showMessage(message);
                }
            }
        });
    }
}
