/*
 * Adds one callback to BaseView, taking a BaseModel that wraps an AdRedBean.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AdRedBean;

public interface AdDetailView extends BaseView {
    void showAdRedDetail(BaseModel<AdRedBean> adRedBeanBaseModel);
}
