/*
 * Loads the user-centre data (fans titles, coupon counts, share info and user detail) and passes
 * each reply to its own UserView method. Three requests are Observables from apiService handed
 * straight to addSubscription. The share request is instead a call run synchronously inside
 * Observable.fromCallable. Every onError shows the message only while the view is still set.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.FansTitleBean;
import com.belsavel.app.bean.MyCouponsCountBean;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.bean.UserDetailBean;
import com.belsavel.app.fragment.view.UserView;
import com.belsavel.app.utils.Prefs;

import java.util.List;

public class UserCenterPresenter extends BasePresenter<UserView> {
    public UserCenterPresenter(UserView view) {
        super(view);
    }

    public void loadFansTitles() {
        addSubscription(apiService.getFansTitles(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                UserCenterPresenter.this.view.showFansTitles((BaseModel<List<FansTitleBean>>) o);
            }

            @Override
            public void onError(String s) {
                UserView userView = UserCenterPresenter.this.view;
                if (userView != null) {
                    userView.showMessage(s);
                }
            }
        });
    }

    public void loadCouponsCount() {
        addSubscription(apiService.getCouponsCount(Prefs.getAccessToken()), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                // Unlike the other callbacks, this result is cast straight to MyCouponsCountBean,
                // with no BaseModel wrapper.
                UserCenterPresenter.this.view.showCouponsCount((MyCouponsCountBean) o);
            }

            @Override
            public void onError(String s) {
                UserView userView = UserCenterPresenter.this.view;
                if (userView != null) {
                    userView.showMessage(s);
                }
            }
        });
    }

    public void loadShareInfo() {
        // fromCallable defers the request until subscription, and execute() then blocks the
        // subscribing thread. The value that bodyOrError derives from the response becomes the
        // item onSuccess receives. An exception thrown inside the callable is delivered to the
        // observer as an error.
        addSubscription(io.reactivex.Observable.fromCallable(() -> bodyOrError(apiService.getShareInfo(Prefs.getAccessToken()).execute())), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                UserCenterPresenter.this.view.showShare((BaseModel<ShareBean>) o);
            }

            @Override
            public void onError(String s) {
                UserView userView = UserCenterPresenter.this.view;
                if (userView != null) {
                    userView.showMessage(s);
                }
            }
        });
    }

    public void loadUserDetail() {
        // getUserDetail is called with no arguments, and its result is cast to a BaseModel of
        // UserDetailBean.
        addSubscription(apiService.getUserDetail(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                UserCenterPresenter.this.view.showUserDetail((BaseModel<UserDetailBean>) o);
            }

            @Override
            public void onError(String s) {
                UserView userView = UserCenterPresenter.this.view;
                if (userView != null) {
                    userView.showMessage(s);
                }
            }
        });
    }
}
