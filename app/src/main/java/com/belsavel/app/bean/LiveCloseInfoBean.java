/*
 * Holds the follow and visit counts for a closed live, both ints that default to 0.
 */
package com.belsavel.app.bean;

public class LiveCloseInfoBean {
    private int followCount;
    private int visitCount;

    public int getFollowCount() {
        return followCount;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
