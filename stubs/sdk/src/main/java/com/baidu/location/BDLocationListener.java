// Stand-in for the Baidu location SDK (not served; the device is not rebuilt): reports the position that a setting gives, see LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
