/*
 * Holds a past live entry: live id, status code and the user's avatar and name, all read through
 * getters only.
 */
package com.belsavel.app.bean;

public class HistoryLiveBean {
    private int liveId;
    private int liveStatus;
    private String userAvatar;
    private String userName;

    public int getLiveId() {
        return liveId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}
