package com.dorvalor.plugin.event;

import sdk.core.internal.common.model.AppRecord;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Persists AppRecord rows in table il, keyed by id through queries rather than through a
 * constraint.
 */
public class ReportDao extends BaseDao<AppRecord> {

    private static ReportDao instance = null;
    private static final String TAG = "b$OooOO0";

    public ReportDao(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * The first call fixes the helper; later calls return the same instance and ignore their
     * argument.
     */
    public static ReportDao getInstance(DbHelper dbHelper) {
        if (null == instance) {
            instance = new ReportDao(dbHelper);
        }
        return instance;
    }

    /**
     * Returns null rather than an empty map for an empty table or a failed query. When two rows
     * share an id, the row read later wins.
     */
    public final synchronized Map<String, AppRecord> getAllAsMap() {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(
                    Columns.TABLE_NAME,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            if (null != cursor && cursor.getCount() > 0) {
                Map<String, AppRecord> reportMap = new HashMap<String, AppRecord>();
                while (cursor.moveToNext()) {
                    AppRecord bean = new AppRecord();
                    bean.id = cursor.getString(
                            cursor.getColumnIndex(Columns.COLUMN_ID)
                    );
                    bean.value = cursor.getString(
                            cursor.getColumnIndex(Columns.COLUMN_VALUE)
                    );
                    bean.time = cursor.getLong(
                            cursor.getColumnIndex(Columns.COLUMN_TIME)
                    );
                    reportMap.put(bean.id, bean);
                }
                return reportMap;
            }
        } catch (Throwable ignored) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public final boolean exists(String id) {
        Cursor cursor = getReadableDatabase().query(
                Columns.TABLE_NAME,
                new String[]{Columns.COLUMN_ID},
                Columns.COLUMN_ID + " = ? ",
                new String[]{id},
                null,
                null,
                null
        );
        if (null != cursor && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        if (null != cursor) {
            cursor.close();
        }
        return false;
    }

    @Override
    public synchronized long save(AppRecord bean) {
        if (null == getWritableDatabase() || null == bean) {
            return -1;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(Columns.COLUMN_ID, bean.id);
            values.put(Columns.COLUMN_VALUE, bean.value);
            values.put(Columns.COLUMN_TIME, bean.time);

            if (exists(bean.id)) {
                return getWritableDatabase().update(
                        Columns.TABLE_NAME,
                        values,
                        Columns.COLUMN_ID + " = ? ",
                        new String[]{bean.id}
                );
            }
            return getWritableDatabase().insert(
                    Columns.TABLE_NAME,
                    null,
                    values
            );
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final synchronized long delete(AppRecord t) {
        if (null == getWritableDatabase() || null == t) {
            return -1;
        }
        try {
            return getWritableDatabase().delete(
                    Columns.TABLE_NAME,
                    Columns.COLUMN_ID + "= ?",
                    new String[]{t.id}
            );
        } catch (Throwable e) {
            return -1;
        }
    }

    public static final class Columns {
        public static final String TABLE_NAME = "il";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_VALUE = "value";
        public static final String COLUMN_TIME = "time";

        /**
         * Since id has no unique constraint, one row per id relies on save.
         */
        public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
                "(" +
                COLUMN_ID + " TEXT ," +
                COLUMN_VALUE + " TEXT ," +
                COLUMN_TIME + " INTEGER" +
                ")";
    }
}
