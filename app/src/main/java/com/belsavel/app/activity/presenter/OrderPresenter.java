/*
 * Serves a BankCardView with two requests, both sent with the access token read from Prefs at call
 * time: one through apiService.createOrder built from card id, amount, pay password and type, and
 * one bank-list load. Each result is cast to BaseModel and passed to the matching view callback.
 * Errors reach showMessage only while the view is non-null.
 */
package com.belsavel.app.activity.presenter;

import com.belsavel.app.activity.view.BankCardView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.Prefs;

public class OrderPresenter extends BasePresenter<BankCardView> {
    public OrderPresenter(BankCardView bankCardView) {
        super(bankCardView);
    }

    public void withdraw(String bankCardId, String amount, String payPassword, String type) {
        // All four arguments are Strings, sent in the order bankCardId, amount, payPassword, type,
        // so swapping any two still compiles. amount travels as text and is not parsed here.
        addSubscription(apiService.createOrder(Prefs.getAccessToken(), bankCardId, amount, payPassword, type)
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        view.onBankActionDone((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        // The view is read once into a local, so the null check and showMessage use
                        // the same reference.
                        BankCardView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });

    }

    public void loadBankList() {
        // Requests apiService.getBankList with the stored token and reports through
        // onBankListLoaded, as ProfilePresenter.loadBankList does.
        addSubscription(apiService.getBankList(Prefs.getAccessToken())
                , new BaseObserver(view) {
                    @Override
                    public void onSuccess(Object object) {
                        // The list arrives apart from the onBankActionDone used by withdraw, so
                        // the view can tell the two results apart.
                        view.onBankListLoaded((BaseModel) object);
                    }

                    @Override
                    public void onError(String message) {
                        BankCardView baseView = view;
                        if (baseView != null) {
                            baseView.showMessage(message);
                        }
                    }
                });
    }
}
