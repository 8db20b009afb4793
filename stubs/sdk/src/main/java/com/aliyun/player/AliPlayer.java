// Stand-in for the Aliyun player SDK (not served; the renderer is not rebuilt): keeps its state
// (source, prepared, playing, paused, released; position, settings) and calls its listeners on the
// main thread: prepare() reports onPrepared, and with auto-play on also starts and reports
// AutoPlayStart. Nothing is decoded, so the duration stays 0 and playback never advances or ends.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Keeps the player's state in fields and reports preparation through a post to the main thread;
 * that post does nothing if, before it runs, the player is released or given another source. A
 * seek is clamped to getDuration(), which is fixed at 0 here, unlike the Aliyun player, so every
 * seek leaves the position at 0.
 */
public class AliPlayer implements IPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnInfoListener infoListener;
    private ScaleMode scaleMode;
    private SurfaceHolder display;
    private UrlSource source;
    private boolean autoPlay;
    private boolean loop;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private long position;

    AliPlayer() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void redraw() {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        prepared = false;
        playing = false;
        position = 0;
    }

    /** Prepares the source set last; without one, nothing is reported. */
    public void prepare() {
        if (released || source == null || source.getUri() == null) return;
        final UrlSource preparing = source;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released || source != preparing) return;
                prepared = true;
                position = 0;
                if (preparedListener != null) preparedListener.onPrepared();
                if (autoPlay && !playing) {
                    playing = true;
                    info(InfoCode.AutoPlayStart, 0);
                }
            }
        });
    }

    public void start() {
        if (prepared && !released) playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    public void seekTo(long position, SeekMode mode) {
        if (prepared && !released) this.position = Math.max(0, Math.min(position, getDuration()));
    }

    public long getDuration() {
        return 0;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        preparedListener = null;
        completionListener = null;
        infoListener = null;
    }

    private void info(InfoCode code, long value) {
        if (infoListener == null) return;
        InfoBean bean = new InfoBean();
        bean.setCode(code);
        bean.setExtraValue(value);
        infoListener.onInfo(bean);
    }
}
