package com.belsavel.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Brings an entity's table up to the entity's current columns without losing its rows.
 */
public class DataBaseUpdateHelper {

    public enum OPERATION_TYPE {
        /** The entity gained columns: the old rows are copied over, the new columns take defaults. */
        ADD
    }

    public static <T> void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class<T> clazz,
                                        OPERATION_TYPE type) throws SQLException {
        String table = DatabaseTableConfig.extractTableName(connectionSource.getDatabaseType(), clazz);
        List<String> oldColumns = columns(db, table);
        if (oldColumns.isEmpty()) {
            TableUtils.createTableIfNotExists(connectionSource, clazz);
            return;
        }
        String temp = table + "_temp";
        db.beginTransaction();
        try {
            // Renaming first frees the name for createTable; if any step throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the statements run
            // on db.
            db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            TableUtils.createTable(connectionSource, clazz);
            List<String> kept = columns(db, table);
            // Only columns present before and after are copied: old (id, keyword) and new (id,
            // keyword, type) copy id and keyword, and type takes its default.
            kept.retainAll(oldColumns);
            String list = TextUtils.join(",", kept);
            db.execSQL("INSERT INTO " + table + " (" + list + ") SELECT " + list + " FROM " + temp);
            db.execSQL("DROP TABLE " + temp);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        }
        return names;
    }
}
