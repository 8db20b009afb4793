// Stand-in for the AliVC live pusher SDK (not served; camera and streaming are devices and are not rebuilt): keeps its state, reports through its listener.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private AlivcQualityModeEnum qualityMode;
    private AlivcResolutionEnum resolution;
    private boolean enableAutoResolution;
    private int connectRetryCount;
    private boolean beautyOn;

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setEnableAutoResolution(boolean enable) {
        this.enableAutoResolution = enable;
    }

    public void setConnectRetryCount(int count) {
        this.connectRetryCount = count;
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
    }
}
