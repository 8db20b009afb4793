/*
 * Defines callbacks for an address view. One receives a typed AddressBean, and two receive untyped
 * BaseModel results for separate actions.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AddressBean;

public interface AddressView extends BaseView {
    void onAddressLoaded(BaseModel<AddressBean> data);

    void onAddressResult(BaseModel data);

    void onAddressActionDone(BaseModel data);
}
