/*
 * Adds a praise action to the live-room presenter for a status view: praise sends the room id
 * through the unfollowRoom request, then calls onPraiseSuccess on success or passes the error text
 * to showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveStatusView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;

public class LiveFollowPresenter extends LiveRoomPresenter2<LiveStatusView> {

    public LiveFollowPresenter(LiveStatusView view) {
        super(view);
    }

    public void praise(int liveId) {
        addSubscription(apiService.unfollowRoom(liveId), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel bean) {
                if (view != null) view.onPraiseSuccess();
            }

            @Override
            public void onError(String msg) {
                if (view != null) view.showMessage(msg);
            }
        });
    }

}
