package com.belsavel.app.activity.live.view;

/**
 * Live info callbacks plus a notice that the praise went through.
 */
public interface LiveStatusView extends LiveInfoView {

    void onPraiseSuccess();

}
