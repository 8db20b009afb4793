/*
 * Holds a banner block and a category list, each category with id, name and icon.
 */
package com.belsavel.app.bean;

import java.util.List;

public class LocalBeannerBean {
    /**
     * bannerList is an object wrapping itemList rather than a list, so callers go through two
     * getters, each possibly null.
     */
    private BannerListBean bannerList;
    private List<CategoryListBean> categoryList;

    public BannerListBean getBannerList() {
        return bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class BannerListBean {
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Unlike the other banner item classes, it holds only an image url, with no name,
         * needLogin or target.
         */
        public static class ItemListBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }

    public static class CategoryListBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
