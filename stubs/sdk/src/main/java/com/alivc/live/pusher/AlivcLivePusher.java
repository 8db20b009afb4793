// Stand-in for the AliVC live pusher SDK (not served; camera and streaming are devices and are not
// rebuilt): keeps its state (initialised, previewing, pushing to a URL, destroyed) and reports each
// change on the main thread through its listener. No picture is taken and nothing is sent; a push
// may start without a preview. A call in the wrong state throws IllegalStateException.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener listener;
    private AlivcLivePushConfig config;
    private boolean initialised;
    private SurfaceView previewView;
    private String pushUrl;
    private boolean frontCamera = true;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
        initialised = true;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        this.listener = listener;
    }

    public void startPreview(SurfaceView view) {
        check(previewView == null);
        previewView = view;
        report(0);
    }

    public void stopPreview() {
        check(previewView != null);
        previewView = null;
        report(1);
    }

    public void startPushAysnc(String url) {
        check(pushUrl == null && url != null && !url.isEmpty());
        pushUrl = url;
        report(2);
    }

    public void stopPush() {
        check(pushUrl != null);
        pushUrl = null;
        report(3);
    }

    public void switchCamera() {
        check(true);
        frontCamera = !frontCamera;
    }

    public void destroy() {
        previewView = null;
        pushUrl = null;
        initialised = false;
    }

    private void check(boolean allowed) {
        if (!initialised || !allowed) {
            throw new IllegalStateException("not allowed in the pusher's current state");
        }
    }

    private void report(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlivcLivePushInfoListener l = listener;
                if (l == null) return;
                switch (event) {
                    case 0: l.onPreviewStarted(AlivcLivePusher.this); break;
                    case 1: l.onPreviewStoped(AlivcLivePusher.this); break;
                    case 2: l.onPushStarted(AlivcLivePusher.this); break;
                    default: l.onPushStoped(AlivcLivePusher.this); break;
                }
            }
        });
    }
}
