// Stand-in for the Baidu location SDK (not served; the device is not rebuilt): reports the position that a setting gives, see LocationClient.
package com.baidu.location;

/** How fixes are asked for. With a set position, only the address request changes a fix. */
public class LocationClientOption {
    boolean isNeedAddress;
    String coorType;
    int scanSpan;
    boolean openGps;
    LocationMode locationMode;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
