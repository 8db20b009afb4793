/*
 * Holds a product shown in a live: name, cover url and price, each with a getter and setter so
 * code can build one.
 */
package com.belsavel.app.bean;

public class LiveProductBean {
    private String name;
    private String coverUrl;
    /**
     * Price is a double that defaults to 0.0.
     */
    private double shopPrice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(double shopPrice) {
        this.shopPrice = shopPrice;
    }
}
