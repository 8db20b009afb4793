package com.belsavel.app.bean;

import java.util.List;

/**
 * One page of a list; nextPageNum is the page to ask for next.
 */
public class PageResult<T> {
    private List<T> list;
    private int nextPageNum;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getNextPageNum() {
        return nextPageNum;
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
