/*
 * Extends BaseView with two callbacks, each wrapped in BaseModel. One takes a single AdRedBean
 * reply and the other a list of AdredCategoryBean entries.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.AdRedBean;
import com.belsavel.app.bean.AdredCategoryBean;

import java.util.List;

public interface AdView extends BaseView {
    void showAdRed(BaseModel<AdRedBean> adRedBeanBaseModel);
    void showAdCategories(BaseModel<List<AdredCategoryBean>> adredCategoryBeen);
}
