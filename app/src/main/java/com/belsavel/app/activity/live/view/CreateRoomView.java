/*
 * Callbacks for CreateRoomPresenter: room creation finished, and the loaded cover info, which may
 * be null.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.LiveConverInfoBean;

public interface CreateRoomView extends BaseView {

    void onRoomCreated();

    void showCoverInfo(LiveConverInfoBean liveConverInfoBeans);
}
