package com.belsavel.app.activity.live.view;

/**
 * Live info callbacks plus the room address and a closed-live notice.
 */
public interface LiveRoomView extends LiveInfoView {

    void showRoomUrl(String roomUrl);

    void onLiveClosed();

}
