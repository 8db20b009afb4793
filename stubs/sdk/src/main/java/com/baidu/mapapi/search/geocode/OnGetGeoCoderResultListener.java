// Stand-in for the Baidu map SDK (not served): the geocoder is a web service that is not here, so an address comes back empty.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
