/*
 * Reads and deletes locally stored search history through the AppDatabase singleton, turning
 * stored entries of type 1 into a keyword list emitted once by an Observable.
 */
package com.belsavel.app.activity.search.model;

import io.reactivex.Observable;

import com.belsavel.app.db.manager.AppDatabase;
import com.belsavel.app.db.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryModel {

    public Observable<List<String>> getHistoryKeywords() {
        // The query runs at once on the calling thread, before anyone subscribes; a null result
        // gives an empty list.
        List<SearchHistoryEntity> history = AppDatabase.getInstance().queryByType(1);
        List<String> keywords = new ArrayList<>();
        if (history != null) {
            for (SearchHistoryEntity e : history) {
                keywords.add(e.getKeyword());
            }
        }
        return Observable.just(keywords);
    }

    /**
     * Any failure from the database delete is passed on to the caller.
     */
    public void deleteHistory(int type) throws Exception {
        AppDatabase.getInstance().deleteByType(type);
    }
}
