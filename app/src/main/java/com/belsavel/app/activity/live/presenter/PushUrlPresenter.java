/*
 * loadPushUrl sends no parameters. When the reply is non-null, its string data goes to
 * showPushUrl, and failure text goes to showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.PushUrlView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;

/**
 * Extends LiveRoomPresenter2 with a request for the push address.
 */
public class PushUrlPresenter extends LiveRoomPresenter2<PushUrlView> {

    public PushUrlPresenter(PushUrlView view) {
        super(view);
    }

    public void loadPushUrl() {
        addSubscription(apiService.getPushUrl(), new BaseObserver<BaseModel<String>>(view) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Only the model is checked, so the address can still reach showPushUrl as null.
                if (null != view && null != model) {
                    view.showPushUrl(model.getData());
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
