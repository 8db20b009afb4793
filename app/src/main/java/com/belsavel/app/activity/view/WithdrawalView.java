/*
 * Gives an implementing view one callback receiving a BaseModel that wraps a WithdrawalListBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.WithdrawalListBean;

public interface WithdrawalView extends BaseView {
    void onWithdrawalListLoaded(BaseModel<WithdrawalListBean> data);
}
