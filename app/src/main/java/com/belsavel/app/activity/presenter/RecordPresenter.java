/*
 * Fetches one page of records with the stored access token and passes the BaseModel result, or the
 * error text, to a WithdrawalView.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.WithdrawalView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class RecordPresenter extends BasePresenter<WithdrawalView> {

    public RecordPresenter(WithdrawalView view) {
        super(view);
    }

    /**
     * The page number, page size and keyword go to getRecordList exactly as given. Paging
     * arithmetic is left to the caller and the server.
     */
    public void loadRecords(int pageNumber, int pageSize, String textKeyword) {
        addSubscription(apiService.getRecordList(Prefs.getAccessToken(), pageNumber, pageSize, textKeyword), new BaseObserver(view) {
            @Override
            public void onSuccess(Object result) {
                RecordPresenter.this.view.onWithdrawalListLoaded((BaseModel) result);
            }

            @Override
            public void onError(String err) {
                if (RecordPresenter.this.view != null) {
                    RecordPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
