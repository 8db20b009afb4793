/*
 * Runs two independent requests for the create-room screen. createRoom posts the room parameters
 * and signals onRoomCreated. loadCoverInfo fetches cover info and passes its data to
 * showCoverInfo. Failures from either request go to showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.CreateRoomView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LiveConverInfoBean;
import com.belsavel.app.postparam.CreateRoomParams;

public class CreateRoomPresenter extends BasePresenter<CreateRoomView> {

    public CreateRoomPresenter(CreateRoomView view) {
        super(view);
    }

    public void createRoom(CreateRoomParams params) {
        addSubscription(apiService.createRoom(params), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel model) {
                // The reply body is not read; reaching onSuccess counts as the room being created.
                if (null != view) {
                    view.onRoomCreated();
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

    public void loadCoverInfo() {
        addSubscription(apiService.getLiveCoverInfo(), new BaseObserver<BaseModel<LiveConverInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<LiveConverInfoBean> model) {
                // Only the model is checked, not its data, so showCoverInfo can receive null.
                if (null != view && null != model) {
                    view.showCoverInfo(model.getData());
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
