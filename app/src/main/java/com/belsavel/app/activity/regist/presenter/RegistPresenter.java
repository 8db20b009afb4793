/*
 * Requests a home list from the API service and hands the result to the bound RegistView, while
 * failures reach the view as a message.
 */
package com.belsavel.app.activity.regist.presenter;

import com.belsavel.app.activity.regist.view.RegistView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.HomeBean;

import java.util.List;

public class RegistPresenter extends BasePresenter<RegistView> {
    public RegistPresenter(RegistView v) {
        super(v);
    }

    public void loadHomeData() {
        // The argument 5 goes straight to getHomeList, and the observer is built with the same
        // view this presenter holds.
        addSubscription(apiService.getHomeList(5),
                new BaseObserver<BaseModel<List<HomeBean>>>(view) {
                    @Override
                    public void onSuccess(BaseModel<List<HomeBean>> model) {
                        // Both checks are needed: the view may be null by the time the response
                        // arrives, and a response may carry no data. In either case the result is
                        // dropped without any message.
                        if (RegistPresenter.this.view != null && model.getData() != null) {
                            RegistPresenter.this.view.showHomeList(model.getData());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (RegistPresenter.this.view != null) {
                            RegistPresenter.this.view.showMessage(msg);
                        }
                    }
                });
    }
}
