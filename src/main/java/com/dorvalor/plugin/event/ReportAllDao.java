package com.dorvalor.plugin.event;

import sdk.core.internal.common.model.AppRecord;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores records in table il_all, with bulk load and bulk delete on top of the parent's
 * operations.
 */
public class ReportAllDao extends ReportDao {
    private static ReportAllDao allInstance = null;
    private static final String ALL_TAG = "b$OooO0o";

    private ReportAllDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The first call fixes the helper; later calls return that same instance and ignore their
     * argument.
     */
    public static ReportAllDao getAllInstance(DbHelper dbHelper) {
        if (null == allInstance) {
            allInstance = new ReportAllDao(dbHelper);
        }
        return allInstance;
    }

    @Override
    public final synchronized long save(AppRecord bean) {
        if (null == getWritableDatabase() || null == bean) {
            return -1;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(AllColumns.COLUMN_ID, bean.id);
            values.put(AllColumns.COLUMN_VALUE, bean.value);
            values.put(AllColumns.COLUMN_TIME, bean.time);
            if (DatabaseUtils.queryNumEntries(getReadableDatabase(), AllColumns.TABLE_NAME, AllColumns.COLUMN_ID + " = ? ", new String[]{bean.id}) > 0) {
                return getWritableDatabase().update(
                        AllColumns.TABLE_NAME,
                        values,
                        AllColumns.COLUMN_ID + " = ? ",
                        new String[]{bean.id}
                );
            }
            return getWritableDatabase().insert(
                    AllColumns.TABLE_NAME,
                    null,
                    values
            );
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns null, not an empty set, when the table is empty or the query fails. The cursor is
     * closed either way.
     */
    public final synchronized Set<AppRecord> loadAll() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(
                    AllColumns.TABLE_NAME,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (null != cursor && cursor.getCount() > 0) {
                Set<AppRecord> beans = new HashSet<AppRecord>();
                while (cursor.moveToNext()) {
                    AppRecord bean = new AppRecord();
                    bean.id = cursor.getString(
                            cursor.getColumnIndex(AllColumns.COLUMN_ID)
                    );
                    bean.value = cursor.getString(
                            cursor.getColumnIndex(AllColumns.COLUMN_VALUE)
                    );
                    bean.time = cursor.getLong(
                            cursor.getColumnIndex(AllColumns.COLUMN_TIME)
                    );
                    beans.add(bean);
                }
                return beans;
            }
        } catch (Throwable ignored) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    public final synchronized long deleteAll() {
        if (null == getWritableDatabase()) {
            return -1;
        }
        try {
            // Deletes every row and returns how many were removed, or -1 if the database is
            // unavailable or the delete fails.
            return getWritableDatabase().delete(AllColumns.TABLE_NAME, null, null);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static final class AllColumns {
        public static final String TABLE_NAME = "il_all";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        /**
         * The id column has no unique constraint, so the table itself accepts duplicate ids.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "("
                + COLUMN_ID + " TEXT ,"
                + COLUMN_VALUE + " TEXT ,"
                + COLUMN_TIME + " INTEGER"
                + ")";
    }
}
