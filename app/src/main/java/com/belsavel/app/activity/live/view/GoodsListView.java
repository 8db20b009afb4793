/*
 * Receives a list of home goods entries to display, alongside the BaseView callbacks.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.HomeGoodsListBean;

import java.util.List;

public interface GoodsListView extends BaseView {

    void showGoodsList(List<HomeGoodsListBean> homeGoodsListBeans);

}
