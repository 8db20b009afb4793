/*
 * Map cluster item for one ad red packet, built from an AdRedList record. It copies the fields the
 * list card displays and fixes a LatLng from the record's latitude and longitude. The map layer
 * reads getPosition and getIcon. The adapter reads the public fields directly. The SerializedName
 * annotations let Gson fill those fields from JSON keys with the same names.
 */
package com.belsavel.app.mapapi;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.belsavel.app.R;
import com.belsavel.app.bean.AdRedList;
import com.belsavel.app.mapapi.cluster.item.MapClusterItem;

import java.util.List;

public class AdRedMarkerItem implements MapClusterItem {
    /**
     * Set only in the constructor and never changed, so the item stays at one map point for its
     * lifetime.
     */
    private final LatLng position;
    @SerializedName("id")
    public int adId;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("content")
    public String content;

    public AdRedMarkerItem(AdRedList adRedList) {
        this.adId = adRedList.id;
        String tagName = adRedList.tagName;
        this.categoryName = adRedList.categoryName;
        this.avatar = adRedList.avatar;
        this.nickName = adRedList.nickName;
        this.content = adRedList.content;
        String sendCount = adRedList.sendCount;
        String receiveCount = adRedList.receiveCount;
        String createTime = adRedList.createTime;
        boolean highlight = adRedList.highlight;
        String receiveText = adRedList.receiveText;
        String distance = adRedList.distance;
        double latitude = adRedList.latitude;
        double longitude = adRedList.longitude;
        String address = adRedList.address;
        List<String> imageList = adRedList.imageList;
        // LatLng takes latitude first, then longitude.
        position = new LatLng(latitude, longitude);
    }

    @Override
    public BitmapDescriptor getIcon() {
        // Builds a fresh descriptor from the same drawable on each call, so every item shows the
        // same marker image.
        return BitmapDescriptorFactory.fromResource(R.drawable.img_ad_red);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
