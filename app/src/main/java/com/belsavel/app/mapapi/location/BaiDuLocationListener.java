/*
 * Turns each Baidu location callback into one of two outcomes: the fix is rejected through
 * onLocationError with its location type code, or it is wrapped in a BaiDuLocation and passed to
 * onLocationReceived. Subclasses implement only these two methods.
 */
package com.belsavel.app.mapapi.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public abstract class BaiDuLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        int errorCode = bdLocation.getLocType();
        //定位失败的错误码
        switch (errorCode) {
            case BDLocation.TypeCriteriaException:
            case 63:
            case 67:
                onLocationError(errorCode, "");
                return;
            case 167:
                onLocationError(errorCode, "");
                return;

        }
        //501及以上的错误码直接结束
        if (errorCode >= 501) {
            onLocationError(errorCode, "");
            return;
        }
        // Even an accepted code fails when either coordinate equals Double.MIN_VALUE; the error
        // keeps the original code.
        if (bdLocation.getLatitude() == Double.MIN_VALUE
                || bdLocation.getLongitude() == Double.MIN_VALUE) {
            onLocationError(errorCode, "");
            return;
        }
        BaiDuLocation baiDuLocation = new BaiDuLocation(bdLocation);
        onLocationReceived(baiDuLocation);
    }

    public abstract void onLocationError(int errorCode, String errorMsg);

    public abstract void onLocationReceived(BaiDuLocation baiDuLocation);

}
