package com.belsavel.app.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One search keyword; type tells which search it came from (1: goods search).
 */
@DatabaseTable(tableName = "search_history")
public class SearchHistoryEntity {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String keyword;
    @DatabaseField
    private int type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(int type) {
        this.type = type;
    }
}
