/*
 * Holds the live main page data: a banner block whose items carry image, name, needLogin and
 * target url, and a list of categories with id and name.
 */
package com.belsavel.app.bean;

import java.util.List;

public class LiveMainInfoBean {
    /**
     * bannerInfo is an object wrapping itemList, not a list itself, so reaching the items takes
     * two null checks.
     */
    private BannerInfoBean bannerInfo;
    private List<CategoryListBean> categoryList;

    public BannerInfoBean getBannerInfo() {
        return bannerInfo;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class BannerInfoBean {
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Same four fields as the home item classes, but its own type.
         */
        public static class ItemListBean {
            private String imageUrl;
            private String name;
            private int needLogin;
            private String targetUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public int getNeedLogin() {
                return needLogin;
            }

            public String getTargetUrl() {
                return targetUrl;
            }
        }
    }

    public static class CategoryListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
