/*
 * Extends BaseView with two BaseModel callbacks: one for the BillBean list data and one for a
 * single BillDetailBean.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.BillBean;
import com.belsavel.app.bean.BillDetailBean;

public interface BillView extends BaseView {
    void showBills(BaseModel<BillBean> billBeanBaseModel);

    void showBillDetail(BaseModel<BillDetailBean> billDetailBeanBaseModel);
}
