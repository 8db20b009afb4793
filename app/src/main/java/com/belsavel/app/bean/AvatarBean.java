/*
 * Reads one string from the JSON key avatar_url into avatarUrl through Gson.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

public class AvatarBean {
    @SerializedName("avatar_url")
    public String avatarUrl;
}
