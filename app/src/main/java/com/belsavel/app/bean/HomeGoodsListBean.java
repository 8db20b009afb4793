/*
 * Holds one goods item as listed on home, in goods pages and in a live's product list: id, name,
 * cover, type codes, price, and sales and stock counts.
 */
package com.belsavel.app.bean;

public class HomeGoodsListBean {
    private int id;
    private String name;
    private String coverUrl;
    private int type;
    /**
     * type and specialType are separate int codes that default to 0.
     */
    private int specialType;
    private double shopPrice;
    private int salesCount;
    private int storeCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getType() {
        return type;
    }

    public int getSpecialType() {
        return specialType;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getStoreCount() {
        return storeCount;
    }
}
