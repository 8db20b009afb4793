/*
 * Holds a follow count, a text form of it and a followStatus code. The count and the text are set
 * separately, so a count of 1200 can sit beside any followCountDesc string.
 */
package com.belsavel.app.bean;

public class FollowStatusBean {
    private int followCount;

    public int getFollowCount() {
        return followCount;
    }

    public String getFollowCountDesc() {
        return followCountDesc;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    private String followCountDesc;
    private int followStatus;

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setFollowCountDesc(String followCountDesc) {
        this.followCountDesc = followCountDesc;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
