/*
 * Request body of cart entries, each with a cartId, a quantity and a selected flag; quantity can
 * be set but not read back here.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ShoppingCarUpdateBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int cartId;
        /**
         * quantity is a primitive int, so an entry whose quantity is never set holds 0.
         */
        private int quantity;
        private boolean selected;

        public int getCartId() {
            return cartId;
        }

        public void setCartId(int cartId) {
            this.cartId = cartId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
