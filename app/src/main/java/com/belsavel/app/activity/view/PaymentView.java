/*
 * Defines payment callbacks, each wrapped in BaseModel: a ConfirmSubmitBean result, a
 * PaymentCodeBean, AliPay and WeiXin charge results, and an untyped charge completion.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.PaymentCodeBean;
import com.belsavel.app.bean.WeiXinChargeBean;

public interface PaymentView extends BaseView {
    void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> data);

    void onPaymentCodeLoaded(BaseModel<PaymentCodeBean> data);

    void onAliPayCharged(BaseModel<ALiPayBean> data);

    void onWeiXinCharged(BaseModel<WeiXinChargeBean> data);

    /**
     * Unlike the charge callbacks above, this one has no typed payload.
     */
    void onChargeDone(BaseModel data);
}
