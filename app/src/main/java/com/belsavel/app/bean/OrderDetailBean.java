/*
 * Read-only order detail: status text, an address block of left, right and bottom text, the
 * GoodsBean items, expense rows of left and right text, the order number and five time strings.
 */
package com.belsavel.app.bean;

import java.util.List;

public class OrderDetailBean {
    private String orderStatusText;
    private AddressInfoBean addressInfo;
    private List<GoodsBean> items;
    private List<ExpenseItemsBean> expenseItems;
    private String orderNo;
    /**
     * The five time strings are independent, and any one stays null when nothing fills it, so each
     * must be checked before it is shown.
     */
    private String createTime;
    private String payTime;
    private String shippingTime;
    private String completeTime;
    private String cancelTime;

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public List<GoodsBean> getItems() {
        return items;
    }

    public List<ExpenseItemsBean> getExpenseItems() {
        return expenseItems;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    /**
     * The address comes as three pre-laid-out text pieces rather than structured fields.
     */
    public static class AddressInfoBean {
        private String leftText;
        private String rightText;
        private String bottomText;

        public String getLeftText() {
            return leftText;
        }

        public String getRightText() {
            return rightText;
        }

        public String getBottomText() {
            return bottomText;
        }
    }

    /**
     * Expense rows carry only display text, so amounts cannot be summed from them without parsing
     * rightText.
     */
    public static class ExpenseItemsBean {
        private String leftText;
        private String rightText;

        public String getLeftText() {
            return leftText;
        }

        public String getRightText() {
            return rightText;
        }
    }
}
