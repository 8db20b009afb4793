/*
 * Drives the sign-in screen with three requests registered through addSubscription. The requests
 * load recommended goods, submit a sign action and load sign-in info. Each typed observer unwraps
 * getData for the matching SigninView method, but only when the view and the response are both
 * non-null. Otherwise the result is silently dropped. Errors go to showMessage while a view is
 * attached.
 */
package com.belsavel.app.activity.signin.presenter;

import com.belsavel.app.activity.signin.view.SigninView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.ApplySignBean;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.SignInInfoBean;

import java.util.HashMap;
import java.util.Map;

public class SigninPresenter extends BasePresenter<SigninView> {

    public SigninPresenter(SigninView view) {
        super(view);
    }

    /**
     * A fresh map is built on each call with the single filter recommend set to the string "1".
     * Only pageNumber and pageSize vary between calls.
     */
    public void loadGoodsList(int pageNumber, int pageSize) {
        Map<String, Object> keywords = new HashMap<>();
        keywords.put("recommend", "1");
        addSubscription(apiService.getGoodsList(pageNumber, pageSize, keywords), new BaseObserver<BaseModel<GoodsListBean>>(view) {
            @Override
            public void onSuccess(BaseModel<GoodsListBean> test) {
                if (SigninPresenter.this.view != null && test != null) {
                    SigninPresenter.this.view.showGoodsList(test.getData());
                }
            }

            @Override
            public void onError(String err) {
                if (SigninPresenter.this.view != null) {
                    SigninPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * Performs the sign action. The result goes to showApplySign and errors go to showMessage.
     */
    public void loadApplySign() {
        addSubscription(apiService.applySign(), new BaseObserver<BaseModel<ApplySignBean>>(view) {
            @Override
            public void onSuccess(BaseModel<ApplySignBean> test) {
                // The null checks mean a missing response produces no callback at all, not even an
                // error message.
                if (SigninPresenter.this.view != null && test != null) {
                    SigninPresenter.this.view.showApplySign(test.getData());
                }
            }

            @Override
            public void onError(String err) {
                if (SigninPresenter.this.view != null) {
                    SigninPresenter.this.view.showMessage(err);
                }
            }
        });
    }

    /**
     * No arguments or access token are passed to getSignInInfo. The unwrapped SignInInfoBean goes
     * to showSignInfo.
     */
    public void loadSignInInfo() {
        addSubscription(apiService.getSignInInfo(), new BaseObserver<BaseModel<SignInInfoBean>>(view) {
            @Override
            public void onSuccess(BaseModel<SignInInfoBean> test) {
                if (SigninPresenter.this.view != null && test != null) {
                    SigninPresenter.this.view.showSignInfo(test.getData());
                }
            }

            @Override
            public void onError(String err) {
                if (SigninPresenter.this.view != null) {
                    SigninPresenter.this.view.showMessage(err);
                }
            }
        });
    }
}
