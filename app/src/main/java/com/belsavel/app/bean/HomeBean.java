/*
 * Models the home page as templates: each instance carries a code and one filled template, which
 * in turn holds its items. The banner, shortcut and hybrid templates share an item shape of image,
 * name, needLogin and target url, while the goods and live templates reuse HomeGoodsListBean and
 * LiveBean. Nothing is set after filling; every value is read through getters.
 */
package com.belsavel.app.bean;

import java.util.List;

/**
 * One home template. code names the filled member: "templateBanner", "templateShortcut",
 * "templateHybrid", "templateGoods" or "templateLive".
 */
public class HomeBean {
    /**
     * Compared as a string; template fields start null, so reading a getter that does not match
     * code yields null.
     */
    private String code;
    private TemplateBannerBean templateBanner;
    private TemplateShortcutBean templateShortcut;
    private TemplateHybridBean templateHybrid;
    private TemplateGoodsBean templateGoods;
    private TemplateLiveBean templateLive;

    public String getCode() {
        return code;
    }

    public TemplateBannerBean getTemplateBanner() {
        return templateBanner;
    }

    public TemplateShortcutBean getTemplateShortcut() {
        return templateShortcut;
    }

    public TemplateHybridBean getTemplateHybrid() {
        return templateHybrid;
    }

    public TemplateGoodsBean getTemplateGoods() {
        return templateGoods;
    }

    public TemplateLiveBean getTemplateLive() {
        return templateLive;
    }

    public static class TemplateBannerBean {
        /**
         * width and height are ints, 0 when not filled; slipTime is an int too, and the bean gives
         * no unit for it.
         */
        private int width;
        private int height;
        private int slipTime;
        private List<ItemListBean> itemList;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getSlipTime() {
            return slipTime;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * ItemListBean, ItemListBeanX and ItemListBeanXX hold the same four fields but are
         * distinct types, so code written for one template's items cannot take another's without a
         * conversion.
         */
        public static class ItemListBean {
            private String imageUrl;
            private String name;
            /**
             * needLogin is an int flag rather than a boolean and is 0 when not filled.
             */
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

    public static class TemplateShortcutBean {
        private String backgroundImg;
        /**
         * fontColor and backgroundImg are plain strings; the bean parses neither.
         */
        private String fontColor;
        /**
         * rowCount and rowNum are two separate ints, both 0 when not filled.
         */
        private int rowCount;
        private int rowNum;
        private List<ItemListBeanX> itemList;

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getRowCount() {
            return rowCount;
        }

        public int getRowNum() {
            return rowNum;
        }

        public List<ItemListBeanX> getItemList() {
            return itemList;
        }

        public static class ItemListBeanX {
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

    public static class TemplateHybridBean {
        private int width;
        private int height;
        private List<ItemListBeanXX> itemList;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public List<ItemListBeanXX> getItemList() {
            return itemList;
        }

        public static class ItemListBeanXX {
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

    public static class TemplateGoodsBean {
        /**
         * An int code for how the goods are shown; the bean attaches no meaning to its values.
         */
        private int itemDisplayType;
        /**
         * Uses HomeGoodsListBean, the same item type as GoodsListBean and LiveBean's productList,
         * so one item type serves all three.
         */
        private List<HomeGoodsListBean> itemList;

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public List<HomeGoodsListBean> getItemList() {
            return itemList;
        }
    }

    public static class TemplateLiveBean {
        /**
         * Each item is a full LiveBean, including its anchor info and product list.
         */
        private List<LiveBean> itemList;

        public List<LiveBean> getItemList() {
            return itemList;
        }
    }
}
