/*
 * Two read-only integer amounts, openMoney and openIntegral; as ints they cannot hold a fractional
 * part.
 */
package com.belsavel.app.bean;

public class MoreOpenBean {
    private int openMoney;
    private int openIntegral;

    public int getOpenMoney() {
        return openMoney;
    }

    public int getOpenIntegral() {
        return openIntegral;
    }
}
