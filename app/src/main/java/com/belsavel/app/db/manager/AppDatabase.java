/*
 * Lazily created singleton wrapping one ORMLite Dao for SearchHistoryEntity. Reads and inserts
 * print SQL errors and carry on, a failed read returning an empty list, while deleteByType passes
 * errors to the caller.
 */
package com.belsavel.app.db.manager;

import com.belsavel.app.App;
import com.belsavel.app.db.YunshigouDatabaseHelper;
import com.belsavel.app.db.entity.SearchHistoryEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in the app database (YunshigouDatabaseHelper), read newest first.
 */
public class AppDatabase {

    private static AppDatabase instance;

    private final Dao<SearchHistoryEntity, Integer> historyDao;

    @SuppressWarnings("unchecked")
    private AppDatabase() throws SQLException {
        historyDao = YunshigouDatabaseHelper.getInstance(App.getAppContext()).getDao(SearchHistoryEntity.class);
    }

    /**
     * synchronized so two threads cannot both build the Dao; a SQLException during creation
     * becomes an unchecked IllegalStateException and instance stays null, so the next call tries
     * again.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            try {
                instance = new AppDatabase();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public List<SearchHistoryEntity> queryByType(int type) {
        try {
            // Newest first rests on the generated id growing with each insert; duplicates are
            // never removed, so a keyword saved twice appears twice.
            return historyDao.queryBuilder().orderBy("id", false).where().eq("type", type).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void insert(SearchHistoryEntity entity) {
        try {
            historyDao.create(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteByType(int type) throws SQLException {
        DeleteBuilder<SearchHistoryEntity, Integer> delete = historyDao.deleteBuilder();
        delete.where().eq("type", type);
        delete.delete();
    }
}
