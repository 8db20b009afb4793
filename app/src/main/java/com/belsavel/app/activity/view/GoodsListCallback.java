/*
 * Gives an implementer one callback receiving a BaseModel that wraps a GoodsListBean, matching
 * GoodsListView's signature.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.GoodsListBean;

public interface GoodsListCallback extends BaseView {
    void onGoodsListLoaded(BaseModel<GoodsListBean> data);
}
