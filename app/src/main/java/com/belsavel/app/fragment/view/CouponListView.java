/*
 * Takes one paged reply, a BaseModel around a PageResult of MyCouponsEntity, as its only callback
 * beyond BaseView.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.MyCouponsEntity;
import com.belsavel.app.bean.PageResult;

public interface CouponListView extends BaseView {
    void showCoupons(BaseModel<PageResult<MyCouponsEntity>> myCouponsEntityBaseModel);
}
