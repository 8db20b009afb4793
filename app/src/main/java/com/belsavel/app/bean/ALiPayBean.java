/*
 * Holds four values for a payment: an integer channel type and three strings for detail,
 * parameters and trade number. Each value is stored and returned unchanged through its own getter
 * and setter, with no checks.
 */
package com.belsavel.app.bean;

public class ALiPayBean {
    private int channelType;
    private String payDetail;
    private String payParams;
    private String payTradeNo;

    public int getChannelType() {
        return channelType;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public String getPayParams() {
        return payParams;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }
}
