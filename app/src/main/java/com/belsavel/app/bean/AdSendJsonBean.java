/*
 * Collects the inputs for sending a red packet: address, region and coordinates, content text and
 * image URLs, a category id, limits on receiver age and sex, and the amount and count to send.
 * Values are only stored and returned through accessors, with no validation or derived values. The
 * object accepts any amount, count or age text it is given.
 */
package com.belsavel.app.bean;

import java.util.List;

public class AdSendJsonBean {

    /**
     * latitude : string,纬度（高德地图）
     * longitude : string,经度（高德地图）
     * average : true,平均发放：true-是
     * content : string,红包内容
     * limitMaxAge : string,限制接收范围-年龄大值
     * limitMinAge : string,限制接收范围-年龄小值
     * limitSex : string,限制接收范围-性别
     * sendAmount : 0,发放金额
     * sendCount : 0,发放个数
     */

    private String address;
    /**
     * Per the note above, true means even distribution. The bean itself never divides sendAmount
     * by sendCount.
     */
    private  boolean average;
    private int categoryId;
    private String content;
    /**
     * The list reference is stored and returned as is, so a change made through either the
     * setter's argument or the getter's result shows up in this bean.
     */
    private List<String> imageUrls;
    /**
     * The coordinates are strings, not numbers, so they pass through unchanged and any numeric
     * conversion happens outside this class.
     */
    private String latitude;

    /**
     * The age bounds are free text, and the setters accept any pair of values exactly as given.
     */
    private String limitMaxAge;
    private String limitMinAge;
    private String limitSex;
    private String longitude;
    private String region;
    /**
     * sendAmount is a double, so fractional amounts pass through as set, while sendCount is a
     * whole number.
     */
    private double sendAmount;
    private int sendCount;

    public String getAddress() {
        return address;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLimitMaxAge() {
        return limitMaxAge;
    }

    public String getLimitMinAge() {
        return limitMinAge;
    }

    public String getLimitSex() {
        return limitSex;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRegion() {
        return region;
    }

    public double getSendAmount() {
        return sendAmount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public boolean isAverage() {
        return average;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAverage(boolean average) {
        this.average = average;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimitMaxAge(String limitMaxAge) {
        this.limitMaxAge = limitMaxAge;
    }

    public void setLimitMinAge(String limitMinAge) {
        this.limitMinAge = limitMinAge;
    }

    public void setLimitSex(String limitSex) {
        this.limitSex = limitSex;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSendAmount(double sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}
