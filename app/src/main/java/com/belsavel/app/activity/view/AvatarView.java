/*
 * Defines avatar callbacks, each wrapped in BaseModel: a QNTokenBean returned together with an
 * image path string, a UserDetailBean and an AvatarBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AvatarBean;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.UserDetailBean;

public interface AvatarView extends BaseView {
    void onAvatarTokenLoaded(BaseModel<QNTokenBean> data, String imgPath);

    void onUserDetailLoaded(BaseModel<UserDetailBean> data);

    void onAvatarUploaded(BaseModel<AvatarBean> data);
}
