/*
 * Receives the share link string, which ShareLinkPresenter passes on only when it is non-null.
 */
package com.belsavel.app.activity.live.view;

import com.belsavel.app.base.mvp.BaseView;

public interface ShareLinkView extends BaseView {

    void showShareLink(String shareLink);

}
