// Stand-in for the Baidu location SDK (not served; the device is not rebuilt): reports the position that a setting gives, see LocationClient.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
