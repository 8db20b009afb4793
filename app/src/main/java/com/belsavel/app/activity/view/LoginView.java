/*
 * Gives an implementing view one callback receiving a BaseModel that wraps a LoginBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LoginBean;

public interface LoginView extends BaseView {
    void onLoginResult(BaseModel<LoginBean> data);
}
