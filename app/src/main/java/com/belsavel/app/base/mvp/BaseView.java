package com.belsavel.app.base.mvp;

import com.belsavel.app.bean.RongCloudInfoBean;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String msg);

    /**
     * A reply whose errcode is not 0 (401: the login has expired).
     */
    void handleError(BaseModel model);

    void connectRongCloud(RongCloudInfoBean resultBean);
}
