/*
 * Runs two independent requests for the local tab: the banners, and a page of nearby shops. Each
 * goes through addSubscription with a BaseObserver that casts the reply to its bean type and hands
 * it to the matching LocalView method. Errors from either request show as a message while the view
 * is attached. Neither request depends on the other, so they may be called in any order.
 */
package com.belsavel.app.fragment.presenter;

import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.bean.LocalBean;
import com.belsavel.app.bean.LocalBeannerBean;
import com.belsavel.app.fragment.view.LocalView;

import java.util.Map;

/**
 * The local tab's banners and nearby shops for a LocalView.
 */
public class SettingsPresenter extends BasePresenter<LocalView> {
    public SettingsPresenter(LocalView view) {
        super(view);
    }

    public void loadSettings() {
        // Banners need no paging or parameters and carry no access token.
        addSubscription(apiService.getLocalBanners(), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                SettingsPresenter.this.view.showLocalBanners((BaseModel<LocalBeannerBean>) o);
            }

            @Override
            public void onError(String s) {
                LocalView v = SettingsPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }

    /**
     * params holds the location once there is one.
     */
    public void loadList(int page, int pageSize, Map<String, Object> params) {
        // Each page's reply goes to showLocalList; whether it replaces or extends the list is up
        // to the view.
        addSubscription(apiService.getPagedList(page, pageSize, params), new BaseObserver(view) {
            @Override
            public void onSuccess(Object o) {
                SettingsPresenter.this.view.showLocalList((BaseModel<LocalBean>) o);
            }

            @Override
            public void onError(String s) {
                LocalView v = SettingsPresenter.this.view;
                if (v != null) {
                    v.showMessage(s);
                }
            }
        });
    }
}
