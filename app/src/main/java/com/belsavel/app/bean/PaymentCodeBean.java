package com.belsavel.app.bean;

public class PaymentCodeBean {
    private String name;
    private String cover;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
