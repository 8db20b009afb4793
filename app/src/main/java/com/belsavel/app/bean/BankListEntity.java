/*
 * Maps a JSON object whose list key holds bank card records into Gson-bound public fields.
 * ListBean gives the shape of each record.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankListEntity {


    /**
     * id : 1
     * userId : 1
     * cardNo : *** ****
     * rawCardNo :
     * cardType : 1
     * name :
     * subbranch : 中国建设银行
     * bank : 中国建设银行
     * bankCardType : 借记卡
     * bankCode :
     * bankImageUrl :
     * createTime :
     */

    @SerializedName("list")
    public List<ListBean> list;

    /**
     * One card record. cardNo and rawCardNo are separate strings; in the sample above, cardNo is
     * masked and rawCardNo is blank.
     */
    public static class ListBean {
        @SerializedName("id")
        public int id;
        @SerializedName("userId")
        public int userId;
        @SerializedName("cardNo")
        public String cardNo;
        @SerializedName("rawCardNo")
        public String rawCardNo;
        /**
         * cardType is numeric, whereas bankCardType carries text. Both are taken exactly as sent.
         */
        @SerializedName("cardType")
        public int cardType;
        @SerializedName("name")
        public String name;
        @SerializedName("subbranch")
        public String subbranch;
        @SerializedName("bank")
        public String bank;
        @SerializedName("bankCardType")
        public String bankCardType;
        @SerializedName("bankCode")
        public String bankCode;
        @SerializedName("bankImageUrl")
        public String bankImageUrl;
        @SerializedName("createTime")
        public String createTime;
    }
}
