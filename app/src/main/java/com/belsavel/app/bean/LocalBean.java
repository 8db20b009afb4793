/*
 * Wraps a list of LocalListBean entries, read through a single getter.
 */
package com.belsavel.app.bean;

import java.util.List;

public class LocalBean {
    private List<LocalListBean> list;

    public List<LocalListBean> getList() {
        return list;
    }
}
