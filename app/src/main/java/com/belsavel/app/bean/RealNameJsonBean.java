/*
 * Real-name record with a name, an identity card number, two card image strings and a status;
 * every field except status has a setter.
 */
package com.belsavel.app.bean;

public class RealNameJsonBean {
    private String name;
    private String identityCardNo;
    private String idCardFront;
    private String idCardBack;
    /**
     * status has no setter, so an instance built with new for sending keeps 0 unless it is read
     * from data.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public void setIdentityCardNo(String identityCardNo) {
        this.identityCardNo = identityCardNo;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public int getStatus() {
        return status;
    }
}
