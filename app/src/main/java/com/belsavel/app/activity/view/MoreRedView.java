/*
 * Defines callbacks for a more-red view, each wrapped in BaseModel. They cover MoreRedBean,
 * MoreOpenBean and MoreRedInfoBean results, a ConfirmSubmitBean result, and AliPay or WeiXin
 * charge results, plus untyped action and charge completions.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.MoreOpenBean;
import com.belsavel.app.bean.MoreRedBean;
import com.belsavel.app.bean.MoreRedInfoBean;
import com.belsavel.app.bean.WeiXinChargeBean;

public interface MoreRedView extends BaseView {
    void onMoreRedLoaded(BaseModel<MoreRedBean> data);

    void onMoreOpenLoaded(BaseModel<MoreOpenBean> data);

    void onMoreRedActionDone(BaseModel data);

    void onAliPayCharged(BaseModel<ALiPayBean> data);

    void onWeiXinCharged(BaseModel<WeiXinChargeBean> data);

    /**
     * This callback carries no typed payload, unlike the two charge callbacks before it.
     */
    void onChargeDone(BaseModel data);

    void onMoreRedInfoLoaded(BaseModel<MoreRedInfoBean> data);

    void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> data);
}
