/*
 * Write-only request body listing spec ids with quantities; it has setters but no getters, so its
 * fields are read only by reflection, such as a JSON writer.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ShopCarBody {
    private List<ItemsBean> items;

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int specId;
        private int quantity;

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
