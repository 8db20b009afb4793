/*
 * Receives the left category list and the right-hand contents. showRightCategories also carries a
 * background id and a picture string, while appendRightCategories takes only the model.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ClassificationLeftBean;
import com.belsavel.app.bean.ClassificationRightBean;

public interface ClassificationView extends BaseView {
    void showLeftCategories(BaseModel<ClassificationLeftBean> leftBeanBaseModel);
    void showRightCategories(BaseModel<ClassificationRightBean> rightBeanBaseModel,int homeBackgroundId,String picture);
    void appendRightCategories(BaseModel<ClassificationRightBean> rightBeanBaseModel);
}
