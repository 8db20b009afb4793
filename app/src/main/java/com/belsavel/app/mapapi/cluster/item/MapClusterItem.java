package com.belsavel.app.mapapi.cluster.item;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Something that MarkerClusterManager places on the map: where, and with which icon.
 */
public interface MapClusterItem {
    LatLng getPosition();

    BitmapDescriptor getIcon();
}
