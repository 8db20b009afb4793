/*
 * Holds one page of fans: an overall totalCount plus a list of entries, each with avatar, nick
 * name, mobile, creation time and its own totalCount.
 */
package com.belsavel.app.bean;

import java.util.List;

public class FansListBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private String nickName;
        private String mobile;
        private String createTime;
        /**
         * Shares its name with the outer totalCount but is a separate value kept per entry.
         */
        private int totalCount;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
