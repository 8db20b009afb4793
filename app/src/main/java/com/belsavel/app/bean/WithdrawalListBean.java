/*
 * Read-only list of withdrawal records, each an integer status, an amount as a double and a
 * creation time string.
 */
package com.belsavel.app.bean;

import java.util.List;

public class WithdrawalListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * status is a bare int; this class defines no meaning for its values.
         */
        private int status;
        private double amount;
        private String createTime;

        public int getStatus() {
            return status;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
