/*
 * Defines three callbacks for an ad-red list view: a typed AdRedList, an untyped action result and
 * a typed AdRedReceiveBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.bean.AdRedReceiveBean;

public interface AdRedView extends BaseView {
    void onAdRedListLoaded(BaseModel<AdRedList> data);

    void onAdRedActionDone(BaseModel data);

    void onAdRedReceived(BaseModel<AdRedReceiveBean> data);
}
