/*
 * Maps a JSON response through Gson. It has a messages list of any element type, a validated flag,
 * and stat, key, cardType and bank strings.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankNameEntity {


    /**
     * messages : []
     * validated : true
     * stat : ok
     * key :
     * cardType :
     * bank :
     */

    @SerializedName("messages")
    public List<?> messages;
    @SerializedName("validated")
    public boolean validated;
    @SerializedName("stat")
    public String stat;
    @SerializedName("key")
    public String key;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("bank")
    public String bank;
}
