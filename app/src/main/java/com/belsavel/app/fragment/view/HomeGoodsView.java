/*
 * Target of HomeGoodsPresenter.loadHomeGoods: showHomeGoods receives each page as a PageResult of
 * HomeGoodsListBean inside BaseModel.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.HomeGoodsListBean;
import com.belsavel.app.bean.PageResult;

public interface HomeGoodsView extends BaseView {
    void showHomeGoods(BaseModel<PageResult<HomeGoodsListBean>> pageResultBaseModel);
}
