/*
 * One read-only entry of MoreRedBean's page list: id, image, detail text, creation time, integer
 * status and an amount description.
 */
package com.belsavel.app.bean;

public class MoreRedPageBean {
    private int id;
    private String imageUrl;
    private String detail;
    /**
     * createTime is kept as text and never parsed.
     */
    private String createTime;
    private int status;
    private String amountDesc;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getAmountDesc() {
        return amountDesc;
    }
}
