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
        addDisposable(apiService.getLiveCoverInfo(), new BaseObserver<BaseModel<LiveConverInfoBean>>(mView) {
            @Override
            public void onSuccess(BaseModel<LiveConverInfoBean> bean) {
                if (mView != null && bean != null) {
                    mView.showCoverDetail(bean.getData());
                }

            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                }
            }
        });
    }

    public void loadLiveMain() {
        addDisposable(apiService.getLiveMainInfo(), new BaseObserver<BaseModel<LiveMainInfoBean>>(mView) {
            @Override
            public void onSuccess(BaseModel<LiveMainInfoBean> bean) {
                if (mView != null && bean != null) {
                    mView.showMainInfo(bean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                }
            }
        });
    }


}
