// Stand-in for the Baidu map SDK (not served; the renderer is not rebuilt): a map that keeps its status, overlays and listeners.
package com.baidu.mapapi.map;

/** An icon for the map: the drawable resource it was made from. */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
