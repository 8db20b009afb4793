/*
 * Contract that RegistPresenter calls to display a list of HomeBean items, added on top of
 * BaseView.
 */
package com.belsavel.app.activity.regist.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.HomeBean;

import java.util.List;

public interface RegistView extends BaseView {
    public void showHomeList(List<HomeBean> list);
}
