/*
 * Describes a dialog with a widthScale, a width and height, and a list of items, each an image,
 * name, needLogin flag and target url.
 */
package com.belsavel.app.bean;

import java.util.List;

public class HomeDialogBean {
    /**
     * widthScale is a double while width and height are ints; the bean does not combine them.
     */
    private double widthScale;
    private int width;
    private int height;
    private List<ItemListBean> itemList;

    public double getWidthScale() {
        return widthScale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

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
