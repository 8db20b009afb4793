/*
 * Inserts search keywords of two types straight into the app database, then reads them back
 * through the search screen's model. Only type-1 rows come back, newest first. Deleting type 1
 * through the model must leave the type-2 row in the database.
 */
package com.belsavel.app.db;

import static org.junit.Assert.assertEquals;

import com.belsavel.app.activity.search.model.SearchHistoryModel;
import com.belsavel.app.db.entity.SearchHistoryEntity;
import com.belsavel.app.db.manager.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Goods-search history kept in the app database and read back by the search screen's model. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final SearchHistoryModel model = new SearchHistoryModel();

    /**
     * Inserts one row with the given keyword and type, bypassing the model, so the model's read is
     * tested on its own.
     */
    private static void add(String keyword, int type) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.setKeyword(keyword);
        entity.setType(type);
        AppDatabase.getInstance().insert(entity);
    }

    @Test
    public void goodsSearchesComeBackNewestFirstAndClearByType() throws Exception {
        add("tea", 1);
        add("local shop", 2);
        add("honey", 1);
        // "honey" was inserted after "tea" and comes first; "local shop" is of type 2 and is left
        // out.
        assertEquals(Arrays.asList("honey", "tea"), model.getHistoryKeywords().blockingFirst());

        model.deleteHistory(1);
        assertEquals(0, model.getHistoryKeywords().blockingFirst().size());
        // The type-2 row survives the type-1 delete, so the delete is limited to the given type.
        assertEquals(1, AppDatabase.getInstance().queryByType(2).size());
    }
}
