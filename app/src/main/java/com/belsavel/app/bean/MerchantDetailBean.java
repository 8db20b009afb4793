/*
 * Read-only merchant name, an integer account type and a money amount held as a double, which
 * carries floating-point rounding.
 */
package com.belsavel.app.bean;

public class MerchantDetailBean {
    private String name;
    private int accountType;
    private double money;

    public String getName() {
        return name;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getMoney() {
        return money;
    }
}
