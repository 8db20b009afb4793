/*
 * Gives an implementing view one callback receiving a BaseModel that wraps an OrderDetailBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.OrderDetailBean;

public interface OrderDetailView extends BaseView {
    void onOrderDetailLoaded(BaseModel<OrderDetailBean> data);
}
