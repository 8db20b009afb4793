/*
 * Defines user info callbacks: a typed UserInfoBean, two untyped results, and a LoginBean result.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LoginBean;
import com.belsavel.app.bean.UserInfoBean;

public interface UserInfoView extends BaseView {
    void onUserInfoLoaded(BaseModel<UserInfoBean> data);

    void onUserInfoUpdated(BaseModel data);

    void onUserInfoActionDone(BaseModel data);

    /**
     * The phone and password strings are passed back together with the login result.
     */
    void onLoginResult(String phone, String password, BaseModel<LoginBean> data);
}
