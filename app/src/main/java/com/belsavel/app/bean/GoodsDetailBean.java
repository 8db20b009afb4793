/*
 * Models one product's detail: basic fields and an image list, a sku block of specs and stocks,
 * coupon and guarantee info, and an ordered list of typed detail blocks. Only the selected flag on
 * a spec item can change after filling; every other value is read through getters. The nested
 * classes are plain holders linked to each other only by containment.
 */
package com.belsavel.app.bean;

import java.util.List;

public class GoodsDetailBean {
    private int id;
    private String name;
    private String profile;
    /**
     * coverUrl is a single image kept apart from the images list below; neither is derived from
     * the other.
     */
    private String coverUrl;
    private List<String> images;
    /**
     * Base price of the product; each StocksBean carries its own shopPrice, which this field does
     * not track.
     */
    private double shopPrice;
    private int salesCount;
    /**
     * Object fields here have no initializer and so remain null unless filled; callers must check
     * sku, couponInfo, guaranteeInfo and detail before use.
     */
    private SkuBean sku;
    private CouponInfoBean couponInfo;
    private GuaranteeInfoBean guaranteeInfo;
    private List<DetailBean> detail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public SkuBean getSku() {
        return sku;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public GuaranteeInfoBean getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class SkuBean {
        /**
         * specs gives the choice dimensions, each a name with its items; stocks gives the
         * purchasable rows, each with a specKey, its own price and a stock count.
         */
        private List<SpecsBean> specs;
        private List<StocksBean> stocks;

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<StocksBean> getStocks() {
            return stocks;
        }

        public static class SpecsBean {
            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                private int id;
                private String item;
                /**
                 * The only mutable state in this file: it starts false and is changed through
                 * setSelected, so the chosen item of each spec can be marked on the bean itself.
                 */
                private boolean selected;

                public int getId() {
                    return id;
                }

                public String getItem() {
                    return item;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }

        public static class StocksBean {
            private int id;
            /**
             * Ties the stock row to a spec combination; the bean stores it as a string and does
             * not parse it.
             */
            private String specKey;
            private double shopPrice;
            /**
             * An int that defaults to 0, so a row that was never filled reads as zero stock.
             */
            private int storeCount;

            public int getId() {
                return id;
            }

            public String getSpecKey() {
                return specKey;
            }

            public double getShopPrice() {
                return shopPrice;
            }

            public int getStoreCount() {
                return storeCount;
            }
        }
    }

    public static class CouponInfoBean {
        private String title;
        private List<TagsBean> tags;

        public String getTitle() {
            return title;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class TagsBean {
            private String text;
            private String color;

            public String getText() {
                return text;
            }

            public String getColor() {
                return color;
            }
        }
    }

    public static class GuaranteeInfoBean {
        private String title;
        /**
         * These tags are plain strings, unlike the coupon tags, which are TagsBean objects with
         * their own color.
         */
        private List<String> tags;
        private String detailTitle;
        /**
         * Entries for the section headed by detailTitle, each a title with a description.
         */
        private List<ContentsBean> contents;

        public String getTitle() {
            return title;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getDetailTitle() {
            return detailTitle;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {
            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }
    }

    /**
     * type names the filled member: "certificate", "image", "title", "sub_title" or "hint".
     */
    public static class DetailBean {
        private String type;
        private CertificateBean certificate;
        private ImageBean image;
        private TitleBean title;
        private TitleBean sub_title;
        /**
         * hint is the only list member, so one block of that type can carry several sub_title and
         * content pairs.
         */
        private List<HintBean> hint;

        public String getType() {
            return type;
        }

        public CertificateBean getCertificate() {
            return certificate;
        }

        public ImageBean getImage() {
            return image;
        }

        public TitleBean getTitle() {
            return title;
        }

        public TitleBean getSub_title() {
            return sub_title;
        }

        public List<HintBean> getHint() {
            return hint;
        }

        /**
         * CertificateBean and ImageBean have the same fields yet are separate types, so one cannot
         * be passed where the other is wanted.
         */
        public static class CertificateBean {
            private String image;
            private int width;
            private int height;

            public String getImage() {
                return image;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        public static class ImageBean {
            private String image;
            private int width;
            private int height;

            public String getImage() {
                return image;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        /**
         * Serves as the type of both title and sub_title of a block; it wraps a single title
         * string.
         */
        public static class TitleBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class HintBean {
            private String sub_title;
            private String content;

            public String getSub_title() {
                return sub_title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
