/*
 * Pairs an int code with a text label, set once by the constructor and then only read.
 */
package com.belsavel.app.bean;

public class KeyModel {
    private int code;
    private String lable;

    public KeyModel(int code, String lable) {
        this.code = code;
        this.lable = lable;
    }

    public int getCode() {
        return code;
    }

    public String getLable() {
        return lable;
    }
}
