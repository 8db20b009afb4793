package com.belsavel.app.activity.live.view;

/**
 * Live info callbacks plus a notice that the stream has stopped.
 */
public interface LiveStatusView extends LiveInfoView {

    void onStreamStopped();

}
