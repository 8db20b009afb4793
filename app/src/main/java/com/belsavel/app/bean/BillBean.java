/*
 * Holds a list of bill entries, each with an account type code, a profit flag, an amount, a note
 * and a creation time.
 */
package com.belsavel.app.bean;

import java.util.List;

public class BillBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int accountType;
        /**
         * profit and amount are separate fields; the bean derives neither from the other, so a
         * reader must look at both.
         */
        private boolean profit;
        private double amount;
        private String note;
        private String createTime;

        public int getAccountType() {
            return accountType;
        }

        public boolean isProfit() {
            return profit;
        }

        public double getAmount() {
            return amount;
        }

        public String getNote() {
            return note;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
