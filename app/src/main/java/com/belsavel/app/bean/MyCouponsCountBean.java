/*
 * Response envelope with a code and three coupon counts: not used, used and expired.
 */
package com.belsavel.app.bean;

public class MyCouponsCountBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts are primitive ints, so a missing count reads as zero rather than null.
         */
        private int notUsedCount;
        private int usedCount;
        private int expireCount;

        public int getNotUsedCount() {
            return notUsedCount;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public int getExpireCount() {
            return expireCount;
        }
    }
}
