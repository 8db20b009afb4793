/*
 * LiveInfoView callbacks plus delivery of the push address string.
 */
package com.belsavel.app.activity.live.view;

public interface PushUrlView extends LiveInfoView {

    void showPushUrl(String pushUrl);
}
