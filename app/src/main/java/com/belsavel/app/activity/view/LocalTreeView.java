/*
 * Defines two callbacks, both wrapped in BaseModel: one receives a list of LocalTreeListBean
 * entries and the other a single LocalBean.
 */
package com.belsavel.app.activity.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalTreeListBean;

import java.util.List;

public interface LocalTreeView extends BaseView {
    void onLocalTreeLoaded(BaseModel<List<LocalTreeListBean>> data);

    void onLocalLoaded(BaseModel<LocalBean> data);
}
