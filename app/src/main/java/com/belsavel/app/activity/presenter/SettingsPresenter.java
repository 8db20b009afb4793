/*
 * Serves an AvatarView with an upload token, an avatar update and the user's details. Only
 * updateAvatar sends the Prefs access token, while getUploadToken and getUserDetail take no
 * arguments. Each request is registered with addSubscription and its BaseModel result routed to a
 * matching view callback. Errors are sent to showMessage when view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.AvatarView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class SettingsPresenter extends BasePresenter<AvatarView> {

    public SettingsPresenter(AvatarView view) {
        super(view);
    }

    /**
     * fileName is captured by the observer and returned with the token in onAvatarTokenLoaded,
     * since the response itself is only cast, not read.
     */
    public void loadUploadToken(final String fileName) {
        addSubscription(apiService.getUploadToken(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onAvatarTokenLoaded((BaseModel) response,fileName);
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
     * uplodeUrl is forwarded unchanged with the token, and the outcome is reported to
     * onAvatarUploaded.
     */
    public void updateAvatar(String uplodeUrl) {
        addSubscription(apiService.updateAvatar(
                Prefs.getAccessToken(),
                uplodeUrl), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onAvatarUploaded((BaseModel) response);
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void loadUserDetail() {
        addSubscription(apiService.getUserDetail(), new BaseObserver( view) {
            @Override
            public void onSuccess(Object response) {
                view.onUserDetailLoaded((BaseModel) response);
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
