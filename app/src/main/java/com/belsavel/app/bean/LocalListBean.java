/*
 * Read-only record for one shop row: name, cover image, category, an evaluate score and a sales
 * count, with the distance delivered as ready-made display text.
 */
package com.belsavel.app.bean;

public class LocalListBean {
    private String shopName;
    private String coverUrl;
    private String categoryName;
    private int evaluate;
    private int salesCount;
    /**
     * Distance arrives as text, not a number, so rows cannot be sorted by it without parsing.
     */
    private String distanceString;

    public String getShopName() {
        return shopName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public String getDistanceString() {
        return distanceString;
    }
}
