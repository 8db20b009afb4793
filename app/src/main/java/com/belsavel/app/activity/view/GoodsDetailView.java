/*
 * Defines callbacks for a goods detail view: a typed GoodsDetailBean, an untyped action result and
 * a typed ConfirmBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ConfirmBean;
import com.belsavel.app.bean.GoodsDetailBean;

public interface GoodsDetailView extends BaseView {
    void onGoodsDetailLoaded(BaseModel<GoodsDetailBean> data);

    void onGoodsActionDone(BaseModel data);

    void onConfirmLoaded(BaseModel<ConfirmBean> data);
}
