/*
 * Holds one page of AdRedList entries with its paging counters, and works out which page number to
 * request next.
 */
package com.belsavel.app.bean;

import java.util.List;

public class AdRedBean {

    private int currSize;
    private List<AdRedList> list;
    private int pageNum;
    private int pageSize;
    private int totalCount;

    public List<AdRedList> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The size accessors read and write currSize, and the total accessors read and write
     * totalCount, so these accessor names differ from the field names.
     */
    public int getSize() {
        return currSize;
    }

    public int getTotal() {
        return totalCount;
    }

    public void setList(List<AdRedList> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSize(int currSize) {
        this.currSize = currSize;
    }

    public void setTotal(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns pageNum + 1 while pages remain, else -1. The page count is totalCount / pageSize
     * rounded up, or 0 when pageSize is not positive, or 1 when totalCount is -1. Example: 25
     * items at size 10 gives 3 pages, so pageNum 2 returns 3 and pageNum 3 returns -1.
     */
    public int getNextPageNum() {
        int count;
        if (totalCount == -1) {
            count = 1;
        } else {
            int r = 0;
            if (pageSize > 0) {
                count = totalCount / pageSize;
                if (totalCount % pageSize != 0) {
                    r = 1;
                }
            } else {
                count = 0;
            }
            count += r;
        }
        if (pageNum < count) {
            return pageNum + 1;
        }
        return -1;

    }
}
