/*
 * Extends BaseView with two callbacks, each wrapped in BaseModel. showLocalBanners takes the
 * LocalBeannerBean reply and showLocalList takes the LocalBean reply.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalBeannerBean;

public interface LocalView extends BaseView {
    void showLocalBanners(BaseModel<LocalBeannerBean> localBeannerBeanBaseModel);
    void showLocalList(BaseModel<LocalBean> localBeanBaseModel);
}
