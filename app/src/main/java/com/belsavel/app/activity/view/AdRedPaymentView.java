/*
 * Collects the callbacks an implementing view receives during an ad-red payment flow, each wrapped
 * in BaseModel. They cover category lists, a confirm-submit result, a QNTokenBean, and AliPay or
 * WeiXin charge results, plus an untyped charge completion.
 */
package com.belsavel.app.activity.view;

import com.luck.picture.lib.entity.LocalMedia;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ALiPayBean;
import com.belsavel.app.bean.AdredCategoryBean;
import com.belsavel.app.bean.ConfirmSubmitBean;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.WeiXinChargeBean;

import java.util.List;

public interface AdRedPaymentView extends BaseView {
    void onConfirmSubmitted(BaseModel<ConfirmSubmitBean> data);

    /**
     * This callback and the next share the same list payload, so separate methods are what let the
     * implementer tell a load from an update.
     */
    void onAdredCategoriesLoaded(BaseModel<List<AdredCategoryBean>> data);

    void onAdredCategoriesUpdated(BaseModel<List<AdredCategoryBean>> data);

    /**
     * The selected LocalMedia list comes back together with the token result.
     */
    void onQNTokenUploaded(BaseModel<QNTokenBean> data, List<LocalMedia> selectList);

    void onAliPayCharged(BaseModel<ALiPayBean> data);

    void onWeiXinCharged(BaseModel<WeiXinChargeBean> data);

    void onChargeDone(BaseModel data);
}
