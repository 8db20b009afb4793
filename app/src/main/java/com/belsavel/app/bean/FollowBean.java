/*
 * Holds one followed live entry. It has int ids for the record, favorite, live and category, a
 * chat room id string, the live's name, cover, status and publish status, heat and praise counts,
 * the favoriting time, and a user name and avatar. Each value passes through its own getter and
 * setter, with no checks or derived values.
 */
package com.belsavel.app.bean;

public class FollowBean {
    private int categoryId;
    /**
     * chatRoomId is a string while every other id here is an int, so it cannot be compared
     * numerically with them.
     */
    private String chatRoomId;
    private int favoritesId;
    /**
     * favoritesTime is kept as text and never parsed into a date here.
     */
    private String favoritesTime;
    /**
     * heatNum and praiseNum are ints, so counts above 2147483647 cannot be stored.
     */
    private int heatNum;
    /**
     * id is separate from favoritesId and liveId. The class keeps all three without linking them,
     * so setting one leaves the others unchanged.
     */
    private int id;
    private String liveCover;
    private int liveId;
    private String liveName;
    /**
     * liveStatus and publishStatus are integer codes whose meaning is not fixed in this class.
     */
    private int liveStatus;
    private int praiseNum;
    private int publishStatus;
    private String userAvatar;
    private String userName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public String getFavoritesTime() {
        return favoritesTime;
    }

    public int getHeatNum() {
        return heatNum;
    }

    public int getId() {
        return id;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setFavoritesId(int favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setFavoritesTime(String favoritesTime) {
        this.favoritesTime = favoritesTime;
    }

    public void setHeatNum(int heatNum) {
        this.heatNum = heatNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
