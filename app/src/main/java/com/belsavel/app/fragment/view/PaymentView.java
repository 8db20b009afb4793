/*
 * Holds the callbacks for orders and payment. Typed BaseModel replies carry order data, ALiPayBean
 * and WeiXinChargeBean charge data, and submit confirmation. Untyped BaseModel callbacks also pass
 * an extra int.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.OrderBean;
import com.belsavel.app.bean.WeiXinChargeBean;

public interface PaymentView extends BaseView {
    void showOrder(BaseModel<OrderBean> orderBeanBaseModel);

    void showAliPay(BaseModel<ALiPayBean> aLiPayBeanBaseModel);

    /**
     * The completed, deleted and cancelled callbacks each take an untyped BaseModel plus an int
     * position supplied by the caller.
     */
    void showOrderCompleted(BaseModel orderBeanBaseModel, int position);

    /**
     * Its int argument is payType, not position as in the other untyped callbacks.
     */
    void showPayError(BaseModel orderBeanBaseModel, int payType);

    void showWeixinPay(BaseModel<WeiXinChargeBean> weiXinChargeBeanBaseModel);

    void showConfirmSubmit(BaseModel<ConfirmSubmitBean> confirmSubmitBeanBaseModel);

    void showOrderDeleted(BaseModel orderBeanBaseModel, int position);

    void showOrderCancel(BaseModel orderBeanBaseModel, int position);
}
