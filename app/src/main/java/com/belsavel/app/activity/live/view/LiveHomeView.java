/*
 * Receives LiveHomePresenter's three results: home page info, follow status, and live list pages
 * with the refresh flag and whether another page exists.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.FollowStatusBean;
import com.belsavel.app.bean.HomePageInfoBean;
import com.belsavel.app.bean.LiveBean;

import java.util.List;

public interface LiveHomeView extends BaseView {

    void showHomePageInfo(HomePageInfoBean homePageInfoBean);

    void showFollowStatus(FollowStatusBean followStatusBean);

    void showLiveList(boolean refresh, List<LiveBean> list, boolean hasNext);
}
