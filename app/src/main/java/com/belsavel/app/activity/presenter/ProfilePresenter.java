package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.BankListView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

/**
 * loadBankList requests apiService.getBankList with the stored token and hands the result to
 * onBankListLoaded.
 */
public class ProfilePresenter extends BasePresenter<BankListView> {
    public ProfilePresenter(BankListView bankListView) {
        super(bankListView);
    }

    public void loadBankList() {
        addSubscription(apiService.getBankList(Prefs.getAccessToken())
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onBankListLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        // The view is read once, so the null check and showMessage act on the same
                        // reference.
                        BankListView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
    
}
