/*
 * Notice feed: a total count and a list of avatar plus toast text entries, together with two
 * timing values for showing them.
 */
package com.belsavel.app.bean;

import java.util.List;

/**
 * firstShowDelay and stay are in seconds.
 */
public class NoticeBean {
    private NoticesBean notices;
    /**
     * Being whole seconds, a value of 2 becomes 2000 when a caller schedules in milliseconds;
     * fractions of a second cannot be expressed.
     */
    private int firstShowDelay;
    private int stay;

    public NoticesBean getNotices() {
        return notices;
    }

    public int getFirstShowDelay() {
        return firstShowDelay;
    }

    public int getStay() {
        return stay;
    }

    public static class NoticesBean {
        /**
         * totalCount is a separate field and need not equal the list size; nothing here ties the
         * two together.
         */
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
            private String toastText;

            public String getAvatar() {
                return avatar;
            }

            public String getToastText() {
                return toastText;
            }
        }
    }
}
