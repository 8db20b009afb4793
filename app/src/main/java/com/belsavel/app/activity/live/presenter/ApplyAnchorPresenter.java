/*
 * Sends anchor details to the server through apiService inside addSubscription, either as a new
 * application or as an edit. Both calls end in the same onApplySuccess, so the view cannot tell
 * which request finished. Failure text from BaseObserver goes to showMessage. Each callback checks
 * view for null before using it.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.ApplyAnchorView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.postparam.ApplyAnchorParams;

public class ApplyAnchorPresenter extends BasePresenter<ApplyAnchorView> {

    public ApplyAnchorPresenter(ApplyAnchorView view) {
        super(view);
    }

    public void applyAnchor(ApplyAnchorParams params) {
        addSubscription(apiService.applyAnchor(params), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel model) {
                if (null != view) {
                    view.onApplySuccess();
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

    /**
     * This differs from applyAnchor only in the endpoint; the params type and callbacks are the
     * same.
     */
    public void editAnchor(ApplyAnchorParams params) {
        addSubscription(apiService.editAnchor(params), new BaseObserver<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel model) {
                if (null != view) {
                    view.onApplySuccess();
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
