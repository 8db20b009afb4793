/*
 * Owns one Baidu LocationClient, created in the constructor with a fixed option set, and exposes
 * listener registration, start and stop. Callers register a BDAbstractLocationListener, call start
 * to begin periodic fixes and stop to end them. lock guards client creation and the started-state
 * checks in start and stop.
 */
package com.belsavel.app.mapapi.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务
 */
public class LocationService {
    private final Object lock = new Object();

    private LocationClient client;
    private LocationClientOption option;

    public LocationService(Context context) {
        // client is null on a new instance, so construction always creates the client and applies
        // buildOption's settings before it can be started.
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(buildOption());
            }
        }
    }

    private void checkClient() {
        if (client == null) {
            throw new IllegalStateException("");
        }
    }

    /**
     * Creates the option on the first call and returns that same instance on every later call.
     */
    private LocationClientOption buildOption() {
        if (option == null) {
            option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //高精度定位模式
            option.setCoorType("");
            //返回值中的坐标类型
            option.setScanSpan(10 * 1000);
            //10s更新一次
            option.setIsNeedAddress(true);
            //返回值包含地址信息
            option.setIsNeedLocationDescribe(true);
            //返回值中 含机主附近的语义化位置描述信息
            option.setNeedDeviceDirect(false);
            //返回值中不包含手机机头相对于正北方向的角度
            option.setLocationNotify(false);
            option.setIgnoreKillProcess(true);
            option.setIsNeedLocationDescribe(true);
            //返回值中 含语义化位置描述信息
            option.setIsNeedLocationPoiList(true);
            //返回值中 包含附近的POI信息
            option.SetIgnoreCacheException(false);
            option.setOpenGps(true);
            //启用gps
            option.setIsNeedAltitude(false);
            //返回值中 不包含海拔高度信息
        }

        return option;
    }

    /**
     * Passes listener on without a null check, unlike unregisterListener, which skips null
     * silently.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        checkClient();
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        checkClient();
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * The isStarted check makes repeated start calls no-ops; both start and stop also tolerate a
     * null client.
     */
    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }

    }

    /**
     * Stops only a running client, so calling stop twice or before start does nothing.
     */
    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

}
