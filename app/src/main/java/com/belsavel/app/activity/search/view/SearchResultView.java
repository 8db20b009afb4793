/*
 * Callback contract through which the search presenter delivers one page of goods results to the
 * screen.
 */
package com.belsavel.app.activity.search.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.GoodsListBean;

public interface SearchResultView extends BaseView {

    void showGoodsList(GoodsListBean goodsListBean);
}
