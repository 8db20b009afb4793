/*
 * Builds one request from the stored access token and a caller-supplied map. A success reply is
 * cast to BaseModel and goes to onGenericResult, and a failure goes to showMessage while a view is
 * still attached.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.GenericResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

import java.util.Map;

/**
 * Sends a caller-built parameter map with the stored token. The map goes as given, and the reply
 * reaches onGenericResult.
 */
public class ParamsPresenter extends BasePresenter<GenericResultView> {

    public ParamsPresenter(GenericResultView view) {
        super(view);
    }

    public void loadWithParams(Map<String, Object> params) {
        // The token is read from Prefs on every call, so the value stored at that moment is used.
        addSubscription(apiService.requestWithParams(Prefs.getAccessToken(), params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                ParamsPresenter.this.view.onGenericResult((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (ParamsPresenter.this.view != null) {
                    ParamsPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
