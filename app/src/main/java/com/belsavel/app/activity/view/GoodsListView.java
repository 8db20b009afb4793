/*
 * Gives an implementing view one callback receiving a BaseModel that wraps a GoodsListBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.GoodsListBean;

public interface GoodsListView extends BaseView {
    void onGoodsListLoaded(BaseModel<GoodsListBean> data);
}
