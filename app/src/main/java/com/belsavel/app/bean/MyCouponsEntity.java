/*
 * One coupon as public mutable fields with no accessors: amounts as doubles beside their display
 * text, validity bounds as strings, and a flag.
 */
package com.belsavel.app.bean;

public class MyCouponsEntity {
    public int id;
    public int couponId;
    public String title;
    public double money;
    public String moneyDesc;
    public double conditions;
    public String conditionsDesc;
    public String prompt;
    public String targetUrl;
    public String validStartTime;
    public String validEndTime;
    public String tagImg;
    public boolean flag;
}
