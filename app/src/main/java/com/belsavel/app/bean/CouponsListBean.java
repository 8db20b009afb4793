/*
 * Maps one coupon list row from JSON through Gson. It has a type string plus product, summary and
 * title objects. Product carries the coupon details, while summary and title each hold a single
 * title string. The three nested types are declared as non-static inner classes.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

public class CouponsListBean {

    /**
     * product : {"applyStatus":"1","conditions":500,"conditionsDesc":"满99元可使用","couponType":"2","id":23,"money":10,"moneyDesc":"10","prompt":"A","statusDesc":"A","targetUrl":"","title":"资深技工","validEndTime":"","validStartTime":""}
     * summary : {"title":"折扣券"}
     * title : {"title":"折扣券"}
     * type : 2
     */

    @SerializedName("product")
    public ProductBean product;
    @SerializedName("summary")
    public SummaryBean summary;
    @SerializedName("title")
    public TitleBean title;
    /**
     * type is a string even though the sample shows a bare number, so comparisons need string
     * values such as "2".
     */
    @SerializedName("type")
    public String type;

    /**
     * Coupon details. id, money and conditions are numeric, while applyStatus, couponType and both
     * validity times stay strings. moneyDesc and conditionsDesc are text kept beside the numeric
     * money and conditions.
     */
    public class ProductBean {
        /**
         * applyStatus : 1
         * conditions : 500
         * conditionsDesc : 满99元可使用
         * couponType : 2
         * id : 23
         * money : 10
         * moneyDesc : 10
         * prompt : A
         * statusDesc : A
         * targetUrl :
         * title : 资深技工
         * validEndTime :
         * validStartTime :
         */

        @SerializedName("applyStatus")
        public String applyStatus;
        /**
         * conditions is a double, so a sample value of 500 is held as 500.0.
         */
        @SerializedName("conditions")
        public double conditions;
        @SerializedName("conditionsDesc")
        public String conditionsDesc;
        @SerializedName("couponType")
        public String couponType;
        @SerializedName("id")
        public int id;
        @SerializedName("money")
        public double money;
        @SerializedName("moneyDesc")
        public String moneyDesc;
        @SerializedName("prompt")
        public String prompt;
        @SerializedName("statusDesc")
        public String statusDesc;
        @SerializedName("targetUrl")
        public String targetUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("validEndTime")
        public String validEndTime;
        @SerializedName("validStartTime")
        public String validStartTime;
    }

    public class SummaryBean {
        /**
         * title : 折扣券
         */

        @SerializedName("title")
        public String title;
    }

    public class TitleBean {
        /**
         * title : 折扣券
         */

        @SerializedName("title")
        public String title;
    }
}
