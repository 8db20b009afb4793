/*
 * Maps one list entry from JSON into public fields through Gson keys that match the field names.
 * The note below covers eleven keys; latitude, longitude, highlight, receiveText and imageList are
 * not in it.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdRedList {

    /**
     * address : 地址
     * avatar : 用戶頭像
     * categoryName : 紅包分類名稱
     * content : 紅包内容
     * createTime : 紅包創建時間
     * distance : 距離當前1.0km
     * id : 紅包id
     * nickName : 用戶暱稱
     * receiveCount : 領取人數
     * sendCount : 發送數量
     * tagName : 發放人頭銜名稱
     */

    @SerializedName("address")
    public String address;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("content")
    public String content;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("distance")
    public String distance;
    /**
     * id is numeric while receiveCount and sendCount are strings, so those counts need parsing
     * before any arithmetic.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("receiveCount")
    public String receiveCount;
    @SerializedName("sendCount")
    public String sendCount;
    @SerializedName("tagName")
    public String tagName;
    /**
     * The coordinates are doubles, unlike the text fields around them. A key missing from the JSON
     * leaves them at 0.0.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("highlight")
    public boolean highlight;
    @SerializedName("receiveText")
    public String receiveText;
    /**
     * imageList stays null when the key is absent.
     */
    @SerializedName("imageList")
    public List<String> imageList;
}
