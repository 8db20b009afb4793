/*
 * Describes one goods category with a display type, icon, id and name, plus a child list of
 * ClassificationChildrenBean. This is the same entry type that ClassificationLeftBean holds.
 */
package com.belsavel.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassificationRightBean {

    /**
     * displayType : 1,展示样式（1：普通版，2：大图版）
     * icon : 商品分类图标
     * id : 1,商品分类ID
     * list : ClassificationChildrenBean
     * name : 商品分类名称
     */

    private int displayType;
    private String icon;
    private int id;
    private List<ClassificationChildrenBean> list;
    @SerializedName("name")
    private String name;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ClassificationChildrenBean> getList() {
        return list;
    }

    public void setList(List<ClassificationChildrenBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
