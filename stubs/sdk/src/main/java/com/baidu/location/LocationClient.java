// Stand-in for the Baidu location SDK (not served; the device is not rebuilt): reports the
// position that a setting gives, as an emulator does. The system property "baidu.location" holds
// "latitude,longitude" and optionally ",province,city,district,street,streetNumber" (default
// "39.9087,116.3975" with empty address parts); a value that is not a position gives a failed fix
// (62). start() reports one fix, on the main thread, to the listeners registered then.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String POSITION_PROPERTY = "baidu.location";
    private static final String DEFAULT_POSITION = "39.9087,116.3975";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        registerLocationListener((BDLocationListener) listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation fix = currentFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        String[] parts = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",", -1);
        Address address = option.isNeedAddress
                ? new Address(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5), part(parts, 6))
                : new Address(null, null, null, null, null);
        try {
            return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), address);
        } catch (RuntimeException e) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, address);
        }
    }

    private static String part(String[] parts, int i) {
        return i < parts.length ? parts[i].trim() : "";
    }
}
