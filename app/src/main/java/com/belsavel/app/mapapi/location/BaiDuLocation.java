package com.belsavel.app.mapapi.location;

import com.baidu.location.BDLocation;

/**
 * The coordinates of one location fix.
 */
public class BaiDuLocation {

    private final double latitude;
    private final double longitude;

    public BaiDuLocation(BDLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Usable coordinates: within range, and not the 0,0 or Double.MIN_VALUE that a failed fix gives.
     */
    public boolean isLatlngEnable() {
        return latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE
                && !(latitude == 0 && longitude == 0)
                && Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
