/*
 * Callbacks for the live main screen: its main info and the cover details, each passed as a whole
 * bean.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LiveConverInfoBean;
import com.belsavel.app.bean.LiveMainInfoBean;

public interface LiveMainView extends BaseView {

    void showMainInfo(LiveMainInfoBean liveMainInfoBean);

    void showCoverDetail(LiveConverInfoBean liveConverInfoBeans);

}
