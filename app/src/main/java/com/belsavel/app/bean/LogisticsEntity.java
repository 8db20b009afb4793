/*
 * Response envelope: an integer code and a data object whose list holds tracking records, each a
 * time string and its text.
 */
package com.belsavel.app.bean;

import java.util.List;

public class LogisticsEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Both fields stay plain strings; time is never parsed into a date here, so ordering the
         * list by it needs parsing first.
         */
        public static class ListBean {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public String getContext() {
                return context;
            }
        }
    }
}
