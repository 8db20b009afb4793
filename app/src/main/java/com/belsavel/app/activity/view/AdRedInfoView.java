/*
 * Gives an implementing view one callback that receives a BaseModel carrying an AdRedBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AdRedBean;

public interface AdRedInfoView extends BaseView {
    void onAdRedLoaded(BaseModel<AdRedBean> data);
}
