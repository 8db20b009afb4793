/*
 * Wraps an AliPlayer in a layout that holds a full-size SurfaceView. The constructor adds the
 * surface, then creates and configures the player; surface callbacks attach and detach the
 * player's display as the surface comes and goes. Player events pass through static listeners that
 * hold only a weak reference to this view, which then forwards them to listeners set from outside.
 * Public methods delegate to the player and do nothing when it is null; setUrlSource also starts
 * preparing right away.
 */
package com.belsavel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.lang.ref.WeakReference;

public class VideoPlayerView extends RelativeLayout {

    /**
     * Config taken from the player during init; getPlayerConfig returns this object, and
     * setPlayerConfig passes its argument to the player without storing it here.
     */
    private PlayerConfig playerConfig;

    private SurfaceView surfaceView;

    private AliPlayer player;
    /**
     * Listeners set from outside; each stays null until its setter is called, and the notify
     * methods skip null ones.
     */
    private IPlayer.OnInfoListener infoListener = null;
    private IPlayer.OnCompletionListener completionListener = null;

    private IPlayer.OnPreparedListener preparedListener = null;

    public VideoPlayerView(Context context) {
        super(context);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initPlayer() {
        // Application context, so the player does not keep a reference to the hosting Activity.
        player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // Fills the view while keeping the video's aspect ratio, cropping what overflows.
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        //设置各播放状态回调
        player.setOnPreparedListener(new WeakPreparedListener(this));
        // The weak wrappers let the view be garbage-collected even while the player still holds
        // its listeners; after that, events are dropped.
        player.setOnCompletionListener(new WeakCompletionListener(this));
        player.setOnInfoListener(new WeakInfoListener(this));

        // Must follow createAliPlayer, since getConfig is called on the new player.
        initPlayerConfig();
    }

    private void initPlayerConfig() {
        //获取播放配置
        playerConfig = player.getConfig();
        //最大缓冲区时长。单位ms。
        playerConfig.mMaxBufferDuration = 50000;
        //高缓冲时长。单位ms。
        playerConfig.mHighBufferDuration = 3000;
        //起播缓冲区时长。单位ms。
        playerConfig.mStartBufferDuration = 500;
        //最大延迟。单位ms。
        playerConfig.mMaxDelayTime = 5000;
        //网络超时时间。单位ms。
        playerConfig.mNetworkTimeout = 5000;
        //网络重试次数
        playerConfig.mNetworkRetryCount = 3;
        // Changes to the fetched config's fields take effect only once it is passed back through
        // setConfig.
        player.setConfig(playerConfig);
    }

    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext().getApplicationContext());
        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addFullSizeView(surfaceView);

        // Binds the player to the surface when it is created and redraws on size changes; on
        // destroy the display is cleared so the player no longer draws to the released surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                    player.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    /**
     * 初始化播放器界面
     */
    private void init() {
        // Surface first, then player; the surface callbacks fire only after the view is attached
        // to a window, by which time the player field is set.
        initSurfaceView();
        initPlayer();
    }

    /**
     * 通知播放完成
     */
    private void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    /**
     * 通知播放器准备完成
     */
    private void notifyPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    /**
     * 播放器准备
     */
    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * 重新准备
     */
    public void prepareAgain() {
        // Calls prepare exactly as prepare() does; no state is reset first.
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (player != null) {
            player.release();
        }
    }

    /**
     * 播放
     */
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 播放跳转
     *
     * @param position [位置]
     */
    public void seekToPosition(long position) {
        // Uses the player's default seek mode, unlike setSeekTo, which picks a mode by duration.
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Returns 0 without a player; setSeekTo compares the value with milliseconds.
     */
    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * 设置自动播放
     *
     * @param autoPlay [自动播放]
     */
    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * 设置循环
     *
     * @param isLoop [是否循环]
     */
    public void setLoop(boolean isLoop) {
        if (player != null) {
            player.setLoop(isLoop);
        }
    }

    /**
     * 设置结束监听器
     *
     * @param completionListener [结束监听器]
     */
    public void setOnCompletionListener(IPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 设置信息监听器
     *
     * @param infoListener [信息监听器]
     */
    public void setOnInfoListener(IPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * 设置预备监听器
     *
     * @param preparedListener [预备监听器]
     */
    public void setOnPreparedListener(IPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        if (playerConfig != null && player != null){
            player.setConfig(playerConfig);
        }
    }

    /**
     *
     * @param position [位置]
     */
    public void setSeekTo(int position) {
        if (player != null) {
            // 5 * 60 * 1000 = 300000 ms. A 4-minute video (240000) seeks accurately, while a
            // 10-minute one (600000) seeks inaccurately. A duration of 0 also takes the accurate
            // path.
            if (getDuration() <= 5 * 60 * 1000) { // 5分钟
                // 短视频使用
                player.seekTo(position, IPlayer.SeekMode.Accurate);
            } else{
                // 长视频
                player.seekTo(position, IPlayer.SeekMode.Inaccurate);
            }
        }
    }

    /**
     * 设置url来源
     *
     * @param urlSource [网址]
     */
    public void setUrlSource(UrlSource urlSource) {
        if (player != null) {
            // The source is set and prepared in one call; when preparing finishes, the prepared
            // listener hears of it through notifyPrepared.
            player.setDataSource(urlSource);
            player.prepare();
        }
    }

    /**
     * 添加完满大小视图
     *
     * @param view [视图]
     */
    private void addFullSizeView(View view) {
        // Sets MATCH_PARENT in both directions before adding, so the child covers the whole
        // layout.
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
    }

    /**
     * 处理信息
     *
     * @param infoBean [信息]
     */
    private void handleInfo(InfoBean infoBean) {
        if (infoBean != null) {
            switch (infoBean.getCode()) {
                case AutoPlayStart:
                    break;
            }
        }
        // Every info event, including a null one, is forwarded to the outside listener.
        if (null != infoListener) {
            infoListener.onInfo(infoBean);
        }
    }

    /**
     * 弱完成监听器
     */
    private static class WeakCompletionListener implements IPlayer.OnCompletionListener {
        /**
         * Weak, so this listener does not keep the view alive from the player's side.
         */
        private WeakReference<VideoPlayerView> viewRef;

        public WeakCompletionListener(VideoPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompletion() {
            // get returns null once the view has been collected, and the event is then ignored.
            VideoPlayerView view = viewRef.get();
            if (view != null) {
                view.notifyCompletion();
            }
        }
    }

    /**
     * 弱信息监听器
     */
    private static class WeakInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<VideoPlayerView> viewRef;

        public WeakInfoListener(VideoPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            // Same weak lookup as the completion listener, forwarding to handleInfo.
            VideoPlayerView view = viewRef.get();
            if (view != null) {
                view.handleInfo(infoBean);
            }
        }
    }

    /**
     * 弱预备监听器
     */
    private static class WeakPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<VideoPlayerView> viewRef;

        public WeakPreparedListener(VideoPlayerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPrepared() {
            // Same pattern, forwarding to notifyPrepared.
            VideoPlayerView view = viewRef.get();
            if (view != null) {
                view.notifyPrepared();
            }
        }
    }
}
