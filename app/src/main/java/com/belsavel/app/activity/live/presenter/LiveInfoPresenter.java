/*
 * Loads two separate parts of the live home screen, the cover info and the main info, each by its
 * own request, and passes the unwrapped data to a LiveMainView. The two loads share no state, so
 * they can be called in any order, and each reports failures through showMessage.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveMainView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LiveConverInfoBean;
import com.belsavel.app.bean.LiveMainInfoBean;

public class LiveInfoPresenter extends BasePresenter<LiveMainView> {


    public LiveInfoPresenter(LiveMainView view) {
        super(view);
    }

    public void loadLiveCover() {
        addSubscription(apiService.getLiveCoverInfo(), new BaseObserver<BaseModel<LiveConverInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<LiveConverInfoBean> bean) {
                // Only the wrapper is null-checked, so showCoverDetail can receive a null data
                // field.
                if (view != null && bean != null) {
                    view.showCoverDetail(bean.getData());
                }

            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }

    public void loadLiveMain() {
        addSubscription(apiService.getLiveMainInfo(), new BaseObserver<BaseModel<LiveMainInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<LiveMainInfoBean> bean) {
                // As with the cover, a null data field is passed on to showMainInfo.
                if (view != null && bean != null) {
                    view.showMainInfo(bean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showMessage(msg);
                }
            }
        });
    }


}
