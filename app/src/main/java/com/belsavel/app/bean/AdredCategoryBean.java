/*
 * Pairs a category id with its name, read only through getters.
 */
package com.belsavel.app.bean;

public class AdredCategoryBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
