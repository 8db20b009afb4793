// Stand-in for the Aliyun player SDK (not served; the renderer is not rebuilt), see AliPlayer.
package com.aliyun.player.nativeclass;

/** Buffering and network settings, in ms and tries. */
public class PlayerConfig {
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
    public int mMaxDelayTime;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
