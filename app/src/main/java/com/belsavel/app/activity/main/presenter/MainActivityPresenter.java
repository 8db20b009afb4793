/*
 * Runs three server requests for the main screen and routes each result to the view. Each call
 * registers its request through addSubscription with a BaseObserver whose onSuccess and onError
 * are overridden here. Results reach the view only while both the view reference and the response
 * are non-null. Config and RongCloud failures are shown as a view message, while user-detail
 * failures are dropped. The user-detail path also writes the received user into the static
 * App.userInfo.
 */
package com.belsavel.app.activity.main.presenter;

import com.belsavel.app.App;
import com.belsavel.app.activity.main.view.MainActivityView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.RongCloudInfoBean;
import com.belsavel.app.bean.UserDetailBean;

public class MainActivityPresenter extends BasePresenter<MainActivityView> {

  public MainActivityPresenter(MainActivityView view) {
    super(view);
  }

  /**
   * The type goes to getConfig unchanged; only the wrapper is null-checked, so the string passed
   * to showConfig may itself be null.
   */
  public void requestConfig(int type) {
    addSubscription(apiService.getConfig(type), new BaseObserver<BaseModel<String>>(view) {
      @Override
      public void onSuccess(BaseModel<String> d) {
        if (view != null && d != null) {
          view.showConfig(d.getData());
        }
      }

      @Override
      public void onError(String errorMessage) {
        if (view != null)
          view.showMessage(errorMessage);
      }
    });
  }

  /**
   * Fetches the logged-in user's RongCloud login and hands it to the view to connect.
   */
  public void loadLoginInfo() {
    addSubscription(apiService.getRongCloudToken(), new BaseObserver<BaseModel<RongCloudInfoBean>>(view) {
      @Override
      public void onSuccess(BaseModel<RongCloudInfoBean> d) {
        if (view != null && d != null) {
          view.connectRongCloud(d.getData());
        }
      }

      @Override
      public void onError(String errorMessage) {
        if (view != null)
          view.showMessage(errorMessage);
      }
    });
  }

  public void loadUserInfo() {
    addSubscription(apiService.getUserDetail(), new BaseObserver<BaseModel<UserDetailBean>>(null) {
      @Override
      public void onSuccess(BaseModel<UserDetailBean> d) {
        if (view != null && d != null && d.getData() != null && d.getData().getUserInfo() != null) {
          App.userInfo = d.getData().getUserInfo();
          view.showUserInfo(App.userInfo);
        }
      }

      @Override
      public void onError(String errorMessage) {
      }
    });
  }
}
