/*
 * Holds a reply listing received entries, each with the receiver's avatar, nick name, creation
 * time and amount, read through getters only.
 */
package com.belsavel.app.bean;

import java.util.List;

public class AdRedReceiveBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private String nickName;
        private String createTime;
        /**
         * amount is a double, so it carries fractional values and starts at 0.0 when never filled.
         */
        private double amount;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getAmount() {
            return amount;
        }
    }
}
