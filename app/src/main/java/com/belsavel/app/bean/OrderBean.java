/*
 * Order list model: each entry carries its supplier, status and summary text, its goods as
 * GoodsBean items, shipping fields and a list of buttons. Each button holds text, a style string
 * and an action with a name and type plus title, message, confirmTitle and cancelTitle strings.
 * All classes only expose values; no method here acts on a button or its action.
 */
package com.belsavel.app.bean;

import java.util.List;

public class OrderBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String supplierName;
        private String orderStatusText;
        private String summaryText;
        /**
         * items reuses GoodsBean, the same type OrderDetailBean lists, so a change to GoodsBean
         * affects both models.
         */
        private List<GoodsBean> items;
        private List<ButtonsBean> buttons;
        private String shippingCode;
        /**
         * shippingStatus is an int code while shippingName and shippingCode are strings; the class
         * gives no meaning to the code values.
         */
        private int shippingStatus;
        private String shippingName;

        public int getId() {
            return id;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public String getSummaryText() {
            return summaryText;
        }

        public List<GoodsBean> getItems() {
            return items;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public int getShippingStatus() {
            return shippingStatus;
        }

        public String getShippingName() {
            return shippingName;
        }

        /**
         * Buttons come as data, so which buttons an order shows, and in which order, is decided by
         * what is read, not by code here.
         */
        public static class ButtonsBean {
            private String text;
            private String style;
            private ActionBean action;

            public String getText() {
                return text;
            }

            public String getStyle() {
                return style;
            }

            public ActionBean getAction() {
                return action;
            }

            public static class ActionBean {
                private String name;
                private String type;
                private String title;
                private String message;
                private String confirmTitle;
                private String cancelTitle;

                public String getName() {
                    return name;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getMessage() {
                    return message;
                }

                public String getConfirmTitle() {
                    return confirmTitle;
                }

                public String getCancelTitle() {
                    return cancelTitle;
                }
            }
        }
    }
}
