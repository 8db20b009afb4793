/*
 * Requests the close info for one live from the shared api service and passes it to the view, or
 * turns a failure into a message. Each callback checks the view for null before use, so a reply
 * that arrives with no view is dropped.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.LiveCloseView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LiveCloseInfoBean;

/**
 * Loads close info for one live, identified by a string id.
 */
public class LiveClosePresenter extends BasePresenter<LiveCloseView> {

    public LiveClosePresenter(LiveCloseView view) {
        super(view);
    }

    /**
     * The string id goes to getCloseInfo unchanged, and each call registers a new observer through
     * addSubscription.
     */
    public void loadCloseInfo(String id) {
        addSubscription(apiService.getCloseInfo(id), new BaseObserver<BaseModel<LiveCloseInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<LiveCloseInfoBean> model) {
                // Null data shows nothing and raises no message either.
                if (view != null && model.getData() != null)
                    view.showLiveCloseInfo(model.getData());
            }

            @Override
            public void onFailure(String msg) {

                if (view != null)
                    view.showMessage(msg);
            }
        });
    }
}
