/*
 * Defines three callbacks: a QNTokenBean result returned together with an image path, an untyped
 * action result and a RealNameJsonBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.QNTokenBean;
import com.belsavel.app.bean.RealNameJsonBean;

public interface RealNameView extends BaseView {
    void onQNTokenUploaded(BaseModel<QNTokenBean> data, String imgPath);

    void onRealNameActionDone(BaseModel data);

    void onRealNameJsonLoaded(BaseModel<RealNameJsonBean> data);
}
