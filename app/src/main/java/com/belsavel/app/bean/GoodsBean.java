/*
 * Holds one goods line: cart, goods and spec ids, a quantity with its text form, a price with its
 * text form, and leftIcon, title, SKU text and a user note. All of these pass through plain
 * accessors.
 */
package com.belsavel.app.bean;

public class GoodsBean {
    private int cartId;
    private int goodsId;
    private String leftIcon;
    private String numText;
    /**
     * Like price and priceText, number and numText are set independently. A number of 3 can
     * therefore sit beside a numText that says something else.
     */
    private int number;
    /**
     * price is a double, so a value such as 19.9 is held approximately, while priceText keeps
     * whatever string form was set.
     */
    private double price;

    public int getCartId() {
        return cartId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getNumText() {
        return numText;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getSkuText() {
        return skuText;
    }

    public int getSpecId() {
        return specId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserNote() {
        return userNote;
    }

    /**
     * These fields are declared after the getters that read them. Declaration order does not
     * change behavior.
     */
    private String priceText;
    private String skuText;
    private int specId;
    private String title;
    private String userNote;

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setSkuText(String skuText) {
        this.skuText = skuText;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }
}
