/*
 * Read-only id and name pair; the class never sets either field.
 */
package com.belsavel.app.bean;

public class LocalTreeListBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
