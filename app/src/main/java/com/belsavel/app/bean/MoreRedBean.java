/*
 * Page model with a user summary and a list of MoreRedPageBean entries; getPageInfo().getList()
 * reaches the entries, and either level stays null when nothing fills it, so callers must check
 * both before iterating.
 */
package com.belsavel.app.bean;

import java.util.List;

public class MoreRedBean {
    private UserInfoBean userInfo;
    private PageInfoBean pageInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class UserInfoBean {
        private String avatar;
        private String nickName;
        /**
         * receiveAmount and incomeQuota are doubles, while openLabel and incomeQuotaLabel carry
         * text separately, so no label is derived from its number here and the two can differ.
         */
        private double receiveAmount;
        private String openLabel;
        private double incomeQuota;
        private String incomeQuotaLabel;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public double getReceiveAmount() {
            return receiveAmount;
        }

        public String getOpenLabel() {
            return openLabel;
        }

        public double getIncomeQuota() {
            return incomeQuota;
        }

        public String getIncomeQuotaLabel() {
            return incomeQuotaLabel;
        }
    }

    public static class PageInfoBean {
        private List<MoreRedPageBean> list;

        public List<MoreRedPageBean> getList() {
            return list;
        }
    }
}
