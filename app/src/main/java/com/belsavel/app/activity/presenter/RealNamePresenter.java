/*
 * Handles real-name verification for a RealNameView: submitting details, reading back stored
 * details and fetching an upload token. The first two requests send the Prefs access token, while
 * getUploadToken is called without it. Each response is cast to BaseModel and handed to its own
 * view callback.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.RealNameView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.RealNameJsonBean;
import com.belsavel.app.utils.Prefs;

public class RealNamePresenter extends BasePresenter<RealNameView> {

    public RealNamePresenter(RealNameView view) {
        super(view);
    }

    public void submitRealName(RealNameJsonBean jsonBean) {
        // The whole RealNameJsonBean is passed in one request, and its fields are not checked
        // here.
        addSubscription(apiService.submitRealName(Prefs.getAccessToken(),jsonBean), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onRealNameActionDone((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void loadRealNameInfo() {
        addSubscription(apiService.getRealNameInfo(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onRealNameJsonLoaded((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    /**
     * fileName is final so the anonymous observer can return it with the token, letting the view
     * pair the token with that name.
     */
    public void loadUploadToken(final String fileName) {
        addSubscription(apiService.getUploadToken(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onQNTokenUploaded((BaseModel) response,fileName);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    // This is the only error path in the file that also calls hideLoading before
                    // showing the message.
                    view.hideLoading();
                    view.showMessage(msg);
                }
            }
        });
    }


}
