/*
 * Gives an implementing view one callback receiving a list of MerchantDetailBean entries wrapped
 * in a BaseModel.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.MerchantDetailBean;

import java.util.List;

public interface MerchantDetailView extends BaseView {
    void onMerchantDetailLoaded(BaseModel<List<MerchantDetailBean>> data);
}
