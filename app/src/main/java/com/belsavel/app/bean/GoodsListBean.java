/*
 * Holds one page of goods as HomeGoodsListBean items, with currSize and pageNum read alongside the
 * list.
 */
package com.belsavel.app.bean;

import java.util.List;

public class GoodsListBean {
    private List<HomeGoodsListBean> list;
    private int currSize;
    private int pageNum;

    public List<HomeGoodsListBean> getList() {
        return list;
    }

    public int getCurrSize() {
        return currSize;
    }

    public int getPageNum() {
        return pageNum;
    }
}
