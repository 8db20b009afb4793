/*
 * Shows a camera preview and pushes it as a live stream through AlivcLivePusher. In
 * onActivityCreated a push config is built first: resolution first, 720p, automatic resolution,
 * five reconnect retries and beauty on. Then the pusher is created, initialised with the
 * application context and that config, and given a listener whose callbacks each report a fixed
 * label through StatsReporter. It is also hooked to the SurfaceView so preview starts when the
 * surface is first created. The owner then calls startPush with a push URL, or switchCamera, and
 * both do nothing while the pusher is null. onDestroy stops pushing, then stops preview, then
 * destroys and drops the pusher.
 */
package com.belsavel.app.activity.live.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.belsavel.app.R;
import com.belsavel.app.base.BaseFragment;
import com.belsavel.app.base.mvp.BasePresenter;
import com.belsavel.app.utils.StatsReporter;

public class LivePreviewFragment extends BaseFragment {
    /**
     * Built by initPushConfig and read by pusher.init, so initPushConfig has to run before
     * initPusher.
     */
    private AlivcLivePushConfig pushConfig;

    @BindView(R.id.sv_preview)
    SurfaceView mSvPreview;

    /**
     * Only surfaceCreated changes this, from UNINITED to CREATED, so startPreview runs on the
     * first surface creation of this fragment instance and not on later ones.
     */
    private SurfaceStatus surfaceStatus = SurfaceStatus.UNINITED;
    /**
     * Null before initPusher and again after onDestroy; startPush and switchCamera check it, so
     * calls outside that window are ignored.
     */
    private AlivcLivePusher pusher;

    public LivePreviewFragment() {
    }


    /**
     * The id travels in the arguments Bundle under "liveId", which the system keeps when it
     * recreates the fragment.
     */
    public static LivePreviewFragment newInstance(String liveId) {
        LivePreviewFragment fragment = new LivePreviewFragment();
        Bundle args = new Bundle();
        args.putString("liveId", liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        if(getArguments() != null){
            String liveId = getArguments().getString("liveId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_preview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Config comes first, then the pusher: initPusher passes pushConfig to init and also uses
        // the bound mSvPreview.
        initPushConfig();
        initPusher();
    }

    public void startPush(String pushURL) {
        if (pusher != null) {
            // Returns before the push is established; what happens afterwards shows up only
            // through the listener callbacks set in initPusher.
            pusher.startPushAysnc(pushURL);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Push is stopped before preview, each in its own try block, so an exception from one
        // still lets the other stop and destroy run. Nulling the field makes later startPush and
        // switchCamera calls no-ops.
        if (pusher != null) {
            try {
                pusher.stopPush();//先停止推流
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                pusher.stopPreview();//再停止预览
            } catch (Exception e) {
                e.printStackTrace();
            }
            pusher.destroy();
            pusher.setLivePushInfoListener(null);
            pusher = null;
        }
    }


    private void initPushConfig() {
        pushConfig = new AlivcLivePushConfig();
        pushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);//分辨率优先
        pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);//720p分辨率推流
        pushConfig.setEnableAutoResolution(true);//开启分辨率自适应
        pushConfig.setConnectRetryCount(5); //断网重连次数
        pushConfig.setBeautyOn(true);
    }

    public void switchCamera() {
        if (pusher != null) {
            pusher.switchCamera();
        }
    }

    private void initPusher() {
        //实例化推流器
        pusher = new AlivcLivePusher();
        //初始化推流器
        pusher.init(context.getApplicationContext(), pushConfig);
        //设置推流监听器
        pusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {
            // Each callback only reports a fixed label under the tag "TAG"; the frame, bitrate and
            // fps values passed in are not forwarded.
            @Override
            public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "开始预览");
            }

            @Override
            public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "停止预览");
            }

            @Override
            public void onPushStarted(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "开始推流");
            }

            @Override
            public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onPushPauesed");
            }

            @Override
            public void onPushResumed(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onPushResumed");
            }

            @Override
            public void onPushStoped(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onPushStoped");
            }

            @Override
            public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onFirstFramePreviewed");
            }

            @Override
            public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onFirstAVFramePushed");
            }

            @Override
            public void onDropFrame(AlivcLivePusher alivcLivePusher, int countBefor, int countAfter) {
                StatsReporter.report("TAG", "onDropFrame");
            }

            @Override
            public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int currentBitrate, int targetBitrate) {
                StatsReporter.report("TAG", "onAdjustBitRate");
            }

            @Override
            public void onAdjustFps(AlivcLivePusher alivcLivePusher, int currentFps, int targetFps) {
                StatsReporter.report("TAG", "onAdjustFps");
            }

            @Override
            public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
                StatsReporter.report("TAG", "onPushRestarted");
            }
        });
        // Preview needs an existing surface, so it is started from surfaceCreated rather than
        // here; surfaceChanged and surfaceDestroyed do nothing.
        mSvPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //记录Surface状态
                if (surfaceStatus == SurfaceStatus.UNINITED) {
                    surfaceStatus = SurfaceStatus.CREATED;
                    // Covers a surface created after onDestroy has already nulled the pusher.
                    if (pusher != null) {
                        pusher.startPreview(mSvPreview);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

}
