/*
 * Fetches the share link for one live id and passes it to showShareLink; failure text is passed to
 * showMessage instead. Nothing is cached, so each call makes a new request.
 */
package com.belsavel.app.activity.live.presenter;

import com.belsavel.app.activity.live.view.ShareLinkView;
import com.belsavel.app.base.mvp.BaseModel;
import com.belsavel.app.base.mvp.BaseObserver;
import com.belsavel.app.base.mvp.BasePresenter;

public class ShareLinkPresenter extends BasePresenter<ShareLinkView> {

    public ShareLinkPresenter(ShareLinkView view) {
        super(view);
    }

    public void loadShareLink(final int liveId) {
        addSubscription(apiService.getShareLink(liveId), new BaseObserver<BaseModel<String>>(view) {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // A null link is dropped silently: the view receives neither the link nor a
                // message.
                if (null != view && null != model.getData()) {
                    view.showShareLink(model.getData());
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
