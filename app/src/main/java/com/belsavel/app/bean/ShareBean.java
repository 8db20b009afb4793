/*
 * Read-only share content: title, description, image URL and the URL to share, all plain strings
 * with no checks.
 */
package com.belsavel.app.bean;

public class ShareBean {
    private String title;
    private String desc;
    private String imgUrl;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
