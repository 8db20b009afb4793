/*
 * Read-only title with a list of hot keyword strings; the list stays null when nothing fills it.
 */
package com.belsavel.app.bean;

import java.util.List;

public class SearchKeyBean {
    private String title;
    private List<String> hotKeywords;

    public String getTitle() {
        return title;
    }

    public List<String> getHotKeywords() {
        return hotKeywords;
    }
}
