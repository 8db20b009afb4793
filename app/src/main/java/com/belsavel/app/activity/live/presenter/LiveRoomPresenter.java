/*
 * Adds two requests to the inherited presenter: one fetches the room address by id for
 * showRoomUrl, the other sends a praise and signals onPraiseSuccess. Both send errors to
 * showMessage and skip the view when it is null.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveRoomView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;

/**
 * Extends LiveRoomPresenter2 with loading the room address and praising a live.
 */
public class LiveRoomPresenter extends LiveRoomPresenter2<LiveRoomView> {


    public LiveRoomPresenter(LiveRoomView view) {
        super(view);
    }

    /**
     * Each call registers a new observer, so repeated calls each get their own showRoomUrl or
     * showMessage callback.
     */
    public void loadRoomUrl(int id) {
        addSubscription(apiService.getRoomUrl(id), new BaseObserver<BaseModel<String>>(view) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Unlike the null-reply check in the other presenters, only the view is checked
                // here; the data string goes to showRoomUrl even when it is null.
                if (null != view) {
                    view.showRoomUrl(model.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void praise(int liveId) {
        // The praise reply body is ignored; onPraiseSuccess fires on any success callback.
        addSubscription(apiService.closeLive(liveId), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel model) {
                if (null != view) {
                    view.onPraiseSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != view) {
                    view.showMessage(msg);
                }
            }
        });
    }
}
