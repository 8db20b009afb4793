/*
 * Base callbacks shared by live room views, PushUrlView among them: live details, a list of
 * RongCloudInfoBean entries, and a signal that an action completed.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LiveBean;
import com.belsavel.app.bean.RongCloudInfoBean;

import java.util.List;

public interface LiveInfoView extends BaseView {

    void showLiveInfo(LiveBean liveBean);

    void showRongCloudInfo(List<RongCloudInfoBean> rongCloudInfos);

    void onActionDone();

}
