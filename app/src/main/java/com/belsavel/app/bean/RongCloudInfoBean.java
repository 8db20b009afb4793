/*
 * User profile of id, name and portrait, all settable, plus a token that can only be read.
 */
package com.belsavel.app.bean;

public class RongCloudInfoBean {
    private String id;
    private String name;
    private String portrait;
    /**
     * token has no setter, so it stays null on an instance made with new.
     */
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getToken() {
        return token;
    }
}
