package com.belsavel.app.activity.live.view;

/**
 * Live info callbacks plus the room address and a notice that the praise went through.
 */
public interface LiveRoomView extends LiveInfoView {

    void showRoomUrl(String roomUrl);

    void onPraiseSuccess();

}
