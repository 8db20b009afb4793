/*
 * Receives UserCenterPresenter's four replies. Fans titles come as a BaseModel list, share data
 * and user detail come as BaseModel, and coupon counts come as a bare MyCouponsCountBean.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.FansTitleBean;
import com.belsavel.app.bean.MyCouponsCountBean;
import com.belsavel.app.bean.ShareBean;
import com.belsavel.app.bean.UserDetailBean;

import java.util.List;

public interface UserView extends BaseView {
    void showFansTitles(BaseModel<List<FansTitleBean>> titles);

    void showCouponsCount(MyCouponsCountBean counts);

    void showShare(BaseModel<ShareBean> shareBeanBaseModel);

    void showUserDetail(BaseModel<UserDetailBean> userDetailBeanBaseModel);
}
