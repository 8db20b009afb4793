/*
 * Gives an implementing view one callback receiving a BaseModel that wraps a PaymentCodeBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.PaymentCodeBean;

public interface PaymentCodeView extends BaseView {
    void onPaymentCodeLoaded(BaseModel<PaymentCodeBean> data);
}
