/*
 * Read-only pair of a token string and a domain string.
 */
package com.belsavel.app.bean;

public class QNTokenBean {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
