/*
 * Describes one node of a classification tree with id, name and icon; children holds nodes of this
 * same type, so the tree can nest to any depth.
 */
package com.belsavel.app.bean;

import java.util.List;

public class ClassificationChildrenBean {
    private int id;
    private String name;
    private String icon;
    private List<ClassificationChildrenBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<ClassificationChildrenBean> getChildren() {
        return children;
    }
}
