/*
 * Screen callbacks the main presenter uses to deliver config text and user details.
 */
package com.belsavel.app.activity.main.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.UserInfoBean;

public interface MainActivityView extends BaseView {
  void showConfig(String result);
  void showUserInfo(UserInfoBean userInfo);
}
