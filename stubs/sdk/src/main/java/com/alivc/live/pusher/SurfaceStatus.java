// Stand-in for the AliVC live pusher SDK (not served; camera and streaming are devices and are not rebuilt): keeps its state, reports through its listener.
package com.alivc.live.pusher;

public enum SurfaceStatus {
    UNINITED,
    CREATED
}
