/*
 * Extends BaseView with two callbacks, one for a NoticeBean reply and one for a HomeBean reply.
 */
package com.belsavel.app.fragment.view;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.HomeBean;
import com.belsavel.app.bean.NoticeBean;

public interface HomeView extends BaseView{
    void showNotices(BaseModel<NoticeBean> model);
    void showHome(BaseModel<HomeBean> model);
}
