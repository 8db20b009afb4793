/*
 * Public-field response: a code plus a list of version entries, each a code string and a message.
 */
package com.belsavel.app.bean;

import java.util.List;

public class UpdateEntity {
    public int code;
    public DataBean data;

    public static class DataBean {
        public List<VersionBean> version;

        public static class VersionBean {
            public String code;
            public String message;
        }
    }
}
