package com.belsavel.app.bean;

public class PaymentCodeBean {
    private String name;
    private String cover;
    /** What the merchant's payment code says (pay/code). */
    private String code;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getCode() {
        return code;
    }
}
