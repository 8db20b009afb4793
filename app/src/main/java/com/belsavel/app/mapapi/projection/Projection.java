/*
 * Converts between latitude/longitude and a square Mercator plane of side worldSize, with x
 * growing east and y growing south.
 */
package com.belsavel.app.mapapi.projection;

import com.baidu.mapapi.model.LatLng;

/**
 * 笛卡尔坐标系(投影)
 */
public class Projection {
    /**
     * 投影后世界的尺寸
     */
    private final double worldSize;

    public Projection(double worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * With worldSize 256, latLng (0, 0) gives x = 0.5, siny = 0, y = 0.5, so Point(128, 128); at
     * latitude ±90 the log diverges.
     */
    public Point toPoint(LatLng latLng) {
        double x = latLng.longitude / 360 + .5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;
        return new Point(x * worldSize, y * worldSize);
    }

    /**
     * Inverts toPoint: longitude is linear in x, latitude returns through exp and atan.
     */
    public LatLng toLatLng(Point point) {
        double x = point.x / worldSize - .5;
        double lng = x * 360;
        double y = .5 - (point.y / worldSize);
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);
        return new LatLng(lat, lng);
    }
}
