/*
 * Read-only model of a permission flag, an instruction URL and a list of name and vipKey pairs.
 */
package com.belsavel.app.bean;

import java.util.List;

public class MoreRedInfoBean {
    /**
     * A primitive boolean, so it reads false whenever it is not filled.
     */
    private boolean hasPermissions;
    private String instructionUrl;
    private List<ListBean> list;

    public boolean isHasPermissions() {
        return hasPermissions;
    }

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String vipKey;

        public String getName() {
            return name;
        }

        public String getVipKey() {
            return vipKey;
        }
    }
}
