/*
 * Holds the single "udid" string that Gson fills from the JSON key of that name.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

public class UdidBean {
    @SerializedName("udid")
    public String udid;
}
