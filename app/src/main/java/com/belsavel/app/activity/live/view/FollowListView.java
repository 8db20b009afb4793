/*
 * Receives FollowListPresenter's results: the history list in one call, and follow-list pages with
 * the refresh flag and whether more pages follow.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.FollowBean;
import com.belsavel.app.bean.HistoryLiveBean;

import java.util.List;

public interface FollowListView extends BaseView {

    void showHistoryList(List<HistoryLiveBean> historyLiveBeans);

    void showFollowList(boolean refresh, List<FollowBean> followBeans, boolean hasNext);
}
