/*
 * Plain holder for a user's account profile, balances and display labels, filled through setters
 * and read through getters. getUserType turns the accountType bit field into one of the five int
 * constants, and isAuth reduces realNameStatus to a yes or no.
 */
package com.belsavel.app.bean;

public class UserInfoBean {
    /**
     * These are the values getUserType returns, not the bits it tests in accountType.
     */
    public static final int DEFAULT = 0; //普通账号
    public static final int MERCHANT = 1; //完全账号
    public static final int LOCAL_MERCHANT = 2; //本地生活
    public static final int VIP = 3; //VIP会员
    public static final int ANCHOR = 4; //主播账号

    /**
     * Bit field read by getUserType: bit 1 << n maps to the constant whose value is n, for n from
     * 1 to 4.
     */
    private int accountType;
    private String avatar;
    private double consumption;
    /**
     * inComeQuota (int) and incomeQuota (double) are separate fields with separate accessors;
     * setting one does not change the other.
     */
    private int inComeQuota;
    private double incomeQuota;
    private String incomeQuotaLabel;
    private double integral;
    private String integralLabel;
    private String mobile;
    private double money;
    private String moneyLabel;
    private String nickName;
    private int realNameStatus;
    private String spreadCode;
    private int spreaderId;
    private int vipLevel;

    public int getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getConsumption() {
        return consumption;
    }

    public int getInComeQuota() {
        return inComeQuota;
    }

    public double getIncomeQuota() {
        return incomeQuota;
    }

    public String getIncomeQuotaLabel() {
        return incomeQuotaLabel;
    }

    public double getIntegral() {
        return integral;
    }

    public String getIntegralLabel() {
        return integralLabel;
    }

    public String getMobile() {
        return mobile;
    }

    public double getMoney() {
        return money;
    }

    public String getMoneyLabel() {
        return moneyLabel;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public String getSpreadCode() {
        return spreadCode;
    }

    public int getSpreaderId() {
        return spreaderId;
    }

    public int getUserType() {
        // Bits are tested lowest first and the first set one wins. For example, accountType 12 (8
        // | 4) has bit 4 set, so it returns LOCAL_MERCHANT (2) even though VIP's bit 8 is also
        // set. The 2 and 4 masks are the LOCAL_MERCHANT and ANCHOR constants used as plain
        // numbers. Bit 1 alone, or 0, falls through to DEFAULT.
        if ((accountType & LOCAL_MERCHANT) == LOCAL_MERCHANT) {
            return MERCHANT;
        } else if ((accountType & ANCHOR) == ANCHOR) {
            return LOCAL_MERCHANT;
        } else if ((accountType & 8) == 8) {
            return VIP;
        } else if ((accountType & 16) == 16) {
            return ANCHOR;
        }
        return DEFAULT;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isAuth() {
        // Only status 1 counts as verified; every other value, including the default 0, gives
        // false.
        return realNameStatus == 1;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConsumption(double consumption) {
        this.consumption = consumption;
    }

    /**
     * int overload that widens the value to double and stores it in the same field as the double
     * setter.
     */
    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public void setInComeQuota(int inComeQuota) {
        this.inComeQuota = inComeQuota;
    }

    public void setIncomeQuota(double incomeQuota) {
        this.incomeQuota = incomeQuota;
    }

    public void setIncomeQuotaLabel(String incomeQuotaLabel) {
        this.incomeQuotaLabel = incomeQuotaLabel;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public void setIntegralLabel(String integralLabel) {
        this.integralLabel = integralLabel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setMoneyLabel(String moneyLabel) {
        this.moneyLabel = moneyLabel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setSpreadCode(String spreadCode) {
        this.spreadCode = spreadCode;
    }

    public void setSpreaderId(int spreaderId) {
        this.spreaderId = spreaderId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}
