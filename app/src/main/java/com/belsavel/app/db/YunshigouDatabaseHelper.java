/*
 * Single app-wide ORMLite open helper for the SQLite file "yunshigou.db" at schema version 1. The
 * static tableClasses list, filled when the class loads, names the entity tables that onCreate
 * makes. onUpgrade drops or alters those tables and then calls onCreate again. getInstance builds
 * the one helper on first use, and getDao hands out DAOs from a cache keyed by entity class simple
 * name, under the same class-level lock.
 */
package com.belsavel.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.belsavel.app.db.entity.SearchHistoryEntity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunshigouDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Entity classes whose tables are managed here; register a new entity in the static block so
     * that creation and upgrade include it.
     */
    private static List<Class<?>> tableClasses = new ArrayList<Class<?>>();
    private Map<String, Dao> daoCache = new HashMap<>(); // 缓存, 以免重复获取dao
    private static YunshigouDatabaseHelper instance;

    private YunshigouDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 1 with the stored version, and raising it is what
        // triggers onUpgrade.
        super(context, "yunshigou.db", null, 1);
        if (null == tableClasses) {
            throw new RuntimeException();
        }
    }

    /**
     * Both checks run inside the class lock, so only one helper is ever built; the context from
     * the first call is the one kept, and later contexts are ignored.
     */
    public static YunshigouDatabaseHelper getInstance(Context context) {
        synchronized (YunshigouDatabaseHelper.class) {
            if (instance == null) {
                synchronized (YunshigouDatabaseHelper.class) {
                    if (instance == null) {
                        instance = new YunshigouDatabaseHelper(context);
                    }
                }
            }
        }
        return instance;
    }

    static {
        tableClasses.add(SearchHistoryEntity.class);
    }

    /**
     * 实现关闭数据库的方法
     */
    @Override
    public void close() {
        super.close();
        for (String classStr : daoCache.keySet()) {
            Dao dao = daoCache.get(classStr);
        }
    }

    /**
     * 重写getDao的方法. 以缓存的方式获取dao
     *
     * @param clazz
     * @return
     * @throws SQLException
     */
    @Override
    public Dao getDao(Class clazz) throws SQLException {
        // Uses the same lock as getInstance, so cache lookups and inserts never run at the same
        // time.
        synchronized (YunshigouDatabaseHelper.class) {
            Dao dao = null;
            String className = clazz.getSimpleName();
            if (daoCache.containsKey(className)) {
                dao = daoCache.get(className);
            }
            // A missing key and a cached null both fall through to the parent's getDao, whose
            // result is then stored.
            if (dao == null) {
                dao = super.getDao(clazz);
                daoCache.put(className, dao);
            }
            return dao;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        if (null != tableClasses) {
            for (Class<?> cls : tableClasses) {
                try {
                    // IfNotExists lets onUpgrade call this again without failing on tables that
                    // survived; an error for one class is printed and the loop moves on to the
                    // next.
                    TableUtils.createTableIfNotExists(connectionSource, cls);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Below version 1 the search history table goes to DataBaseUpdateHelper with ADD;
            // otherwise every listed table is dropped, discarding its rows, and rebuilt by
            // onCreate.
            if (oldVersion < 1) {
                DataBaseUpdateHelper.upgradeTable(database, connectionSource, SearchHistoryEntity.class, DataBaseUpdateHelper.OPERATION_TYPE.ADD);
            } else { // 清理表然后重建
                if (null != tableClasses) {
                    for (Class<?> cls : tableClasses) {
                        // The true argument makes the drop ignore errors such as a table that does
                        // not exist.
                        TableUtils.dropTable(connectionSource, cls, true);
                    }
                }
            }
            // after we drop the old databases, we create the new ones
            this.onCreate(database, connectionSource);
        } catch (Exception e) {
            // Any failure here is only printed; if it comes before the onCreate call, the tables
            // are not recreated.
            e.printStackTrace();
        }
    }
}
