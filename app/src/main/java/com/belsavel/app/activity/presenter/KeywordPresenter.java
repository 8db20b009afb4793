/*
 * Runs a keyword search with the stored access token and hands the BaseModel result, or the error
 * text, to a SimpleResultView.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.SimpleResultView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class KeywordPresenter extends BasePresenter<SimpleResultView> {

    public KeywordPresenter(SimpleResultView view) {
        super(view);
    }

    /**
     * The keyword is passed unchanged to searchKeyword. The result is cast from the raw observer's
     * Object to BaseModel for onActionDone.
     */
    public void searchKeyword(String keyword) {
        addSubscription(apiService.searchKeyword(Prefs.getAccessToken(), keyword), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                KeywordPresenter.this.view.onActionDone((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (KeywordPresenter.this.view != null) {
                    KeywordPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
