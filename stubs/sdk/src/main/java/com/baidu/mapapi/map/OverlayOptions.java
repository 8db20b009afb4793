// Stand-in for the Baidu map SDK (not served; the renderer is not rebuilt): a map that keeps its status, overlays and listeners.
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay turns into an Overlay on the map. */
public abstract class OverlayOptions {
    abstract Overlay toOverlay(BaiduMap map);
}
