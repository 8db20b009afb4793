/*
 * Serializable holder for two string arrays, expansion rules and removal rules. The arrays are
 * stored and returned as given, without copying.
 */
package com.belsavel.app.web;

import java.io.Serializable;

public class WebRule implements Serializable {

    /**
     * A fixed value keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 8361829656290255202L;

    private String[] expandRules;
    private String[] removeRules;

    public String[] getExpandRules() {
        return expandRules;
    }

    public String[] getRemoveRules() {
        return removeRules;
    }

    public void setExpandRules(String[] expandRules) {
        this.expandRules = expandRules;
    }

    public void setRemoveRules(String[] removeRules) {
        this.removeRules = removeRules;
    }

}
