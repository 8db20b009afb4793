/*
 * Builds the two requests behind a ShareView and routes each result to its own view callback. Both
 * go through addSubscription with a raw BaseObserver, so success arrives as Object and is cast to
 * BaseModel, and an error message is shown only while view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.ShareView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * Presenter for ShareView, which loads share info and user detail.
 */
public class AccountPresenter2 extends BasePresenter<ShareView>{


    public AccountPresenter2(ShareView view) {
        super(view);
    }

    public void loadShareInfo() {
        // fromCallable defers the blocking execute() until the observable is subscribed, so the
        // access token is read from Prefs at that moment rather than when loadShareInfo is called.
        addSubscription(io.reactivex.Observable.fromCallable(() -> bodyOrError(apiService.getShareInfo(Prefs.getAccessToken()).execute())), new BaseObserver(view) {
            @Override
            public void onSuccess(Object response) {
                view.onShareLoaded((BaseModel) response);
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
        // getUserDetail takes no argument, so unlike getShareInfo no token from Prefs is sent with
        // this request.
        addSubscription(apiService.getUserDetail(), new BaseObserver(view) {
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
