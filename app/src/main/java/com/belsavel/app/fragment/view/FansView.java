/*
 * Adds one callback to BaseView that receives the fans list wrapped in BaseModel.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.FansListBean;

public interface FansView extends BaseView {
    void showFansList(BaseModel<FansListBean> fansListBeanBaseModel);
}
