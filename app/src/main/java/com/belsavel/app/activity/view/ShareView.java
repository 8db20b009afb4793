/*
 * Defines two callbacks, both wrapped in BaseModel: one receives a UserDetailBean and the other a
 * ShareBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.bean.UserDetailBean;

public interface ShareView extends BaseView {
    void onUserDetailLoaded(BaseModel<UserDetailBean> data);

    void onShareLoaded(BaseModel<ShareBean> data);
}
