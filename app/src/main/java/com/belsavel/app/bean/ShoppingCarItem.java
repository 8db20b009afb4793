/*
 * Shopping cart model: groups with a name, an all-selected flag, a group total and cart items,
 * each item holding ids, name, cover, spec text, price, count and a selected flag. Selection,
 * count and group total have setters, so the cart screen can change them locally; nothing here
 * keeps selectAll or itemTotalPrice in step with the items, so whoever changes an item must
 * recompute both.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ShoppingCarItem {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private boolean selectAll;
        /**
         * The setter takes whatever total the caller works out; if it totals selected items as
         * price times count, items at 12.5 with counts 2 and 3 give 62.5, and doubles may show
         * rounding in such sums.
         */
        private double itemTotalPrice;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public boolean isSelectAll() {
            return selectAll;
        }

        public void setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
        }

        public double getItemTotalPrice() {
            return itemTotalPrice;
        }

        public void setItemTotalPrice(double itemTotalPrice) {
            this.itemTotalPrice = itemTotalPrice;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private int id;
            private int goodsId;
            private String goodsName;
            private String goodsCoverUrl;
            private String specKeyName;
            private double shopPrice;
            private int goodsCount;
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsCoverUrl() {
                return goodsCoverUrl;
            }

            public String getSpecKeyName() {
                return specKeyName;
            }

            public double getShopPrice() {
                return shopPrice;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
