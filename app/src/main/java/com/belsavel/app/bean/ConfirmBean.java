/*
 * Holds the data of an order confirmation: one address, a list of ListBean groups, and the overall
 * integral, money and shipping totals. Each group holds a supplier, its GoodsBean items and its
 * own subtotals. All values enter through setters and leave through getters. Nothing here computes
 * a total from the items, so group and overall figures agree only as far as whatever set them made
 * them agree. ConfirmBean and ListBean implement Serializable.
 */
package com.belsavel.app.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmBean implements Serializable {
    /**
     * A single address block for the whole order, shared by every supplier group in list.
     */
    private AddressBean address;
    private List<ListBean> list;
    /**
     * The order-wide totals are doubles, including totalIntegral, whereas each ListBean keeps its
     * integral as an int.
     */
    private double totalIntegral;
    private double totalMoney;
    private double totalShipping;

    public AddressBean getAddress() {
        return address;
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getTotalIntegral() {
        return totalIntegral;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalShipping() {
        return totalShipping;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalIntegral(double totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTotalShipping(double totalShipping) {
        this.totalShipping = totalShipping;
    }

    /**
     * An address entry carrying an addressId, address and contact text, plus emptyLabel and
     * locationIcon strings, each stored as set.
     */
    public static class AddressBean {
        private String address;
        private int addressId;
        private String contact;
        private String emptyLabel;
        private String locationIcon;

        public String getAddress() {
            return address;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getContact() {
            return contact;
        }

        public String getEmptyLabel() {
            return emptyLabel;
        }

        public String getLocationIcon() {
            return locationIcon;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setEmptyLabel(String emptyLabel) {
            this.emptyLabel = emptyLabel;
        }

        public void setLocationIcon(String locationIcon) {
            this.locationIcon = locationIcon;
        }
    }

    /**
     * Goods grouped under one supplier, identified by supplierId and supplierName, with
     * summaryText and its own price, shipping, integral and amount totals.
     */
    public static class ListBean implements Serializable {
        /**
         * items holds GoodsBean entries. The list is stored by reference, so edits made through
         * the returned list change this group.
         */
        private List<GoodsBean> items;
        private String summaryText;
        private int supplierId;
        private String supplierName;
        /**
         * totalAmount, totalPrice and totalShippingPrice are independent fields. If price is set
         * to 20.0 and shipping to 5.0, totalAmount still reads whatever was set, not 25.0.
         */
        private double totalAmount;
        /**
         * The integral is an int at this level, so a fractional value cannot be held here the way
         * the order-wide double can.
         */
        private int totalIntegral;
        private double totalPrice;
        private double totalShippingPrice;

        public List<GoodsBean> getItems() {
            return items;
        }

        public String getSummaryText() {
            return summaryText;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalShippingPrice() {
            return totalShippingPrice;
        }

        public void setItems(List<GoodsBean> items) {
            this.items = items;
        }

        public void setSummaryText(String summaryText) {
            this.summaryText = summaryText;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalIntegral(int totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTotalShippingPrice(double totalShippingPrice) {
            this.totalShippingPrice = totalShippingPrice;
        }
    }
}
