/*
 * Holds a displayType code and a list of ClassificationChildrenBean entries, both set and read
 * through plain accessors. Nothing here checks displayType against the two values noted above.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ClassificationLeftBean {

    /**
     * displayType : 1,展示样式（1：普通版，2：大图版）
     * list : array<object>
     */

    private int displayType;
    private List<ClassificationChildrenBean> list;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public List<ClassificationChildrenBean> getList() {
        return list;
    }

    public void setList(List<ClassificationChildrenBean> list) {
        this.list = list;
    }
}
