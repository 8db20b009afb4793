/*
 * Holds an overall amount with its description, plus separate expense and income amounts, each
 * paired with its own description string.
 */
package com.belsavel.app.bean;

public class BillDetailBean {
    /**
     * Nothing here links amount to expendAmount or incomeAmount. Each is set on its own, and as
     * doubles, sums such as 0.1 plus 0.2 may not be exact.
     */
    private double amount;
    private String desc;
    private double expendAmount;
    private String expendDesc;

    public double getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public double getExpendAmount() {
        return expendAmount;
    }

    public String getExpendDesc() {
        return expendDesc;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public String getIncomeDesc() {
        return incomeDesc;
    }

    /**
     * These fields are declared after the getters that read them. Declaration order does not
     * change what the accessors do.
     */
    private double incomeAmount;
    private String  incomeDesc;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpendAmount(double expendAmount) {
        this.expendAmount = expendAmount;
    }

    public void setExpendDesc(String expendDesc) {
        this.expendDesc = expendDesc;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setIncomeDesc(String incomeDesc) {
        this.incomeDesc = incomeDesc;
    }
}
