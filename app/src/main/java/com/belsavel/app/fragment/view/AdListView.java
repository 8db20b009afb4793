/*
 * Adds one callback to BaseView for the list, taking a BaseModel of AdRedBean.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AdRedBean;

public interface AdListView extends BaseView {
    void showAdRedList(BaseModel<AdRedBean> adRedBeanBaseModel);
}
