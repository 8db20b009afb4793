/*
 * Declares the three callbacks SigninPresenter uses to pass unwrapped response data to the screen.
 * Errors arrive through the showMessage inherited from BaseView.
 */
package com.belsavel.app.activity.signin.view;

import com.belsavel.app.base.mvp.BaseView;
import com.belsavel.app.bean.ApplySignBean;
import com.belsavel.app.bean.GoodsListBean;
import com.belsavel.app.bean.SignInInfoBean;

public interface SigninView extends BaseView {

    void showGoodsList(GoodsListBean data);

    void showApplySign(ApplySignBean data);

    void showSignInfo(SignInInfoBean data);
}
