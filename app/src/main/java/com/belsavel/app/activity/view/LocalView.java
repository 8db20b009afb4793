/*
 * Gives an implementing view one callback receiving a BaseModel that wraps a LocalBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LocalBean;

public interface LocalView extends BaseView {
    void onLocalLoaded(BaseModel<LocalBean> data);
}
