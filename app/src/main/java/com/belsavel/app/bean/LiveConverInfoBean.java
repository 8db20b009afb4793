/*
 * Holds a live's cover settings: id, status, title, cover url, the chosen category id with the
 * list to pick from, and counts of cover and category changes with their limits.
 */
package com.belsavel.app.bean;

import java.util.List;

public class LiveConverInfoBean {
    private int id;
    private int status;
    private String title;
    private String coverUrl;
    private int categoryId;
    private List<CategoryBean> categoryList;
    /**
     * Each count sits next to its limit as separate ints; the bean does not compare them, so any
     * check that a limit is reached is left to the caller.
     */
    private int modifyCoverCount;
    private int modifyCoverCountLimit;
    private int modifyCategoryCount;
    private int modifyCategoryCountLimit;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<CategoryBean> getCategoryList() {
        return categoryList;
    }

    public int getModifyCoverCount() {
        return modifyCoverCount;
    }

    public int getModifyCoverCountLimit() {
        return modifyCoverCountLimit;
    }

    public int getModifyCategoryCount() {
        return modifyCategoryCount;
    }

    public int getModifyCategoryCountLimit() {
        return modifyCategoryCountLimit;
    }
}
