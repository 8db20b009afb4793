// Stand-in for the Baidu map SDK (not served; the renderer is not rebuilt): a map that keeps its status, overlays and listeners.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
