/*
 * Holds one UserInfoBean under userInfo and exposes it read-only.
 */
package com.belsavel.app.bean;

public class UserDetailBean {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
