/*
 * Holds the figures of a submitted order: a business type, an order id, a total amount, integral,
 * money and shipping totals, and separate userIntegral and userMoney values. All are set and read
 * through plain accessors.
 */
package com.belsavel.app.bean;

public class ConfirmSubmitBean {
    /**
     * businessType is an integer code whose values are not interpreted anywhere in this class.
     */
    private int businessType;
    private int orderId;
    private double totalAmount;
    private double totalIntegral;
    private double totalMoney;
    private double totalShipping;
    /**
     * userIntegral and userMoney sit beside the order totals, but no method here compares them.
     * Any check such as whether 50.0 covers a totalMoney of 60.0 must be done by the caller.
     */
    private double userIntegral;
    private double userMoney;

    public int getBusinessType() {
        return businessType;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalIntegral() {
        return totalIntegral;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalShipping() {
        return totalShipping;
    }

    public double getUserIntegral() {
        return userIntegral;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalIntegral(double totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalShipping(double totalShipping) {
        this.totalShipping = totalShipping;
    }

    public void setUserIntegral(double userIntegral) {
        this.userIntegral = userIntegral;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }
}
