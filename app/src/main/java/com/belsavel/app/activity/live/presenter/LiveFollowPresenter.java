package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveStatusView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;

public class LiveFollowPresenter extends LiveRoomPresenter2<LiveStatusView> {

    public LiveFollowPresenter(LiveStatusView view) {
        super(view);
    }

    public void unfollow(int roomId) {
        addDisposable(apiService.unfollowRoom(roomId), new BaseObserver<BaseModel>(mView) {
            @Override
            public void onSuccess(BaseModel bean) {
                if (mView != null) mView.onStreamStopped();
            }

            @Override
            public void onError(String msg) {
                if (mView != null) mView.showError(msg);
            }
        });
    }

}
