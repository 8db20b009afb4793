/*
 * Adds one callback to BaseView that takes a BaseModel holding a GoodsListBean.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.GoodsListBean;

public interface GoodsListView extends BaseView {
    void showGoodsList(BaseModel<GoodsListBean> goodsListBeanBaseModel);
}
