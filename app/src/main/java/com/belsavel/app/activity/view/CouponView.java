/*
 * Defines the callbacks for a coupon view, each wrapped in BaseModel. They cover a paged
 * MyCouponsEntity result, a ConfirmBean, a ConfirmSubmitBean result, and AliPay or WeiXin charge
 * results, plus an untyped charge completion.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.PageResult;
import com.belsavel.app.bean.WeiXinChargeBean;

public interface CouponView extends BaseView {
    void onCouponsLoaded(BaseModel<PageResult<MyCouponsEntity>> data);

    void onConfirmLoaded(BaseModel<ConfirmBean> data);

    void onConfirmResult(BaseModel<ConfirmSubmitBean> data);

    void onAliPayCharged(BaseModel<ALiPayBean> data);

    void onWeiXinCharged(BaseModel<WeiXinChargeBean> data);

    /**
     * Unlike the two charge callbacks above, this one carries no typed payload.
     */
    void onChargeDone(BaseModel data);
}
