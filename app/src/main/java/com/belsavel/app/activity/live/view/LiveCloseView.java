/*
 * Receives the summary of a closed live as a single LiveCloseInfoBean.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LiveCloseInfoBean;

public interface LiveCloseView extends BaseView {

    void showLiveCloseInfo(LiveCloseInfoBean liveCloseInfoBean);
}
