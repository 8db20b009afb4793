/*
 * Receives one page of lives, the refresh flag, and whether a further page exists.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LiveBean;

import java.util.List;

public interface LiveListView extends BaseView {

    void showLiveListPage(boolean refresh, List<LiveBean> liveBeans, boolean hasNextPage);
}
