/*
 * Plays a live stream URL in a VideoPlayerView and reports playback events to the hosting screen's
 * Handler. initPlayer, run from onActivityCreated, turns off looping and autoplay and installs
 * listeners. playUrl therefore only loads the source, and the prepared callback starts playback.
 * Completion is sent as message 515, position updates as 259 with the position, and the
 * autoplay-start info as 257. The Handler lives in a static field, cleared in onDestroy only if it
 * is still this instance's.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.StatsReporter;
import com.belsavel.app.widget.VideoPlayerView;

public class LivePlayFragment extends BaseFragment {

    private static Handler liveHandler;
    private Handler playHandler;

    @BindView(R.id.uvideoPlayerView)
    VideoPlayerView mVideoPlayerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }


    /**
     * The null check covers calls made before the view is bound. Playback is started by the
     * prepared listener, not here, so it depends on initPlayer having run first.
     */
    public void playUrl(String url){
        StatsReporter.report("TAG", "start.url="+ url);
        if(mVideoPlayerView!=null){
            StatsReporter.report("TAG", "start.url2="+ url);
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            mVideoPlayerView.setUrlSource(urlSource);
            mVideoPlayerView.prepareAgain();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPlayer();
    }

    private void initPlayer(){
        mVideoPlayerView.setLoop(false);
        mVideoPlayerView.setAutoPlay(false);
        mVideoPlayerView.setPlayerConfig(mVideoPlayerView.getPlayerConfig());

        mVideoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                //准备成功后，直接播放
                StatsReporter.report("TAG", "");
                // Needed because autoplay is turned off above; without this call a prepared stream
                // would not start.
                mVideoPlayerView.start();
            }
        });

        mVideoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                StatsReporter.report("TAG", "");
                sendEmptyHandlerMessage(515);
            }
        });

        mVideoPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {

            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    long currentPosition = infoBean.getExtraValue();
                    // The position arrives as a long and is boxed into Message.obj as a Long.
                    sendHandlerMessage(259, currentPosition);
                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    //自动播放开始。
                    sendEmptyHandlerMessage(257);
                }
            }

        });




    }

    /**
     * Sets no arguments; the Handler is kept only in the static and instance fields.
     */
    public static LivePlayFragment newInstance(Handler handler){
        liveHandler = handler;
        LivePlayFragment fragment = new LivePlayFragment();
        fragment.playHandler = handler;
        return fragment;
    }

    private void sendEmptyHandlerMessage(int msgWhat){
        if(liveHandler!=null){
            liveHandler.sendEmptyMessage(msgWhat);
        }
    }

    private void sendHandlerMessage(int msgWhat, Object objs){
        if(liveHandler!=null){
            Message message = Message.obtain();
            message.what = msgWhat;
            message.obj = objs;
            liveHandler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        // The player is released first, and then the shared Handler is cleared only when no newer
        // instance has replaced it.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        if (liveHandler == playHandler) {
            liveHandler = null;
        }
        super.onDestroy();

    }

}
