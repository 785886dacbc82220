/*
 * Queries the media store's external files table for paths ending in .txt and turns the resulting
 * cursor into a list of files that exist on disk. The constructor fixes the query before the
 * CursorLoader runs it: uri, projection, a LIKE selection and a name-descending sort.
 * FileScanHelper's callbacks then hand the finished cursor to loadFiles, which reports the list to
 * the listener. getCursorValue is a separate typed column reader that loadFiles does not use.
 */
package app.filescan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the .txt files known to the media store.
 */
public class TextFileLoader extends CursorLoader {
    private static final Uri CONTENT_URI = Uri.parse("content://media/external/file");
    private static final String[] PROJECTION
             = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME};
    private static final String SELECTION = MediaStore.Files.FileColumns.DATA + " like ?";
    /**
     * Sorts by display name descending, e.g. b.txt before a.txt; loadFiles keeps this order in its
     * list.
     */
    private static final String SORT_ORDER = MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC";
    /**
     * The % matches any prefix, so only paths ending in .txt are selected; SQLite LIKE ignores
     * ASCII case, so .TXT matches too.
     */
    private static final String TXT_PATTERN = "%.txt";

    public TextFileLoader(Context context) {
        super(context);
        initQueryParams();
    }

    private void initQueryParams() {
        setUri(CONTENT_URI);
        setProjection(PROJECTION);
        setSelection(SELECTION);
        setSelectionArgs(new String[]{TXT_PATTERN});
        setSortOrder(SORT_ORDER);
    }

    /**
     * Reads a column value converted to the type of the default value.
     *
     * @param cursor       cursor
     * @param columnName   column name
     * @param defaultValue default value, also returned when the value can't be read
     */
    public Object getCursorValue(Cursor cursor, String columnName, Object defaultValue) {
        // The runtime type of defaultValue picks the conversion; e.g. a string column holding "42"
        // with defaultValue 0L returns Long 42, while "4x" returns 0L.
        try {
            final int columnIndex = cursor.getColumnIndexOrThrow(columnName);
            switch (cursor.getType(columnIndex)) {
                case Cursor.FIELD_TYPE_STRING:
                    String value = cursor.getString(columnIndex);
                    try {
                        if (defaultValue instanceof String) {
                            return value;
                        } else if (defaultValue instanceof Long) {
                            return Long.valueOf(value);
                        } else if (defaultValue instanceof Integer) {
                            return Integer.valueOf(value);
                        } else if (defaultValue instanceof Double) {
                            return Double.valueOf(value);
                        } else if (defaultValue instanceof Float) {
                            return Float.valueOf(value);
                        }
                    } catch (NumberFormatException ignore) {
                        return defaultValue;
                    }
                    // falls through
                case Cursor.FIELD_TYPE_INTEGER:
                    if (defaultValue instanceof Long) {
                        return cursor.getLong(columnIndex);
                    } else if (defaultValue instanceof Integer) {
                        return cursor.getInt(columnIndex);
                    }
                    // falls through
                case Cursor.FIELD_TYPE_FLOAT:
                    if (defaultValue instanceof Float) {
                        return cursor.getFloat(columnIndex);
                    } else if (defaultValue instanceof Double) {
                        return cursor.getDouble(columnIndex);
                    }
                    // falls through
                case Cursor.FIELD_TYPE_BLOB:
                    if (defaultValue instanceof byte[]) {
                        return cursor.getBlob(columnIndex);
                    }
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            // unknown column: return default value
        }
        // Reached for null columns, unmatched default types, or a column name the cursor lacks.
        return defaultValue;
    }


    public void loadFiles(final Cursor cursor, final FileScanHelper.FileListCallback listener) {
        List<File> files = new ArrayList<>();
        // A null cursor is still reported to the listener as an empty list rather than silently
        // dropped.
        if (cursor == null) {
            if (listener != null) {
                listener.onFilesLoaded(files);
            }
            return;
        }
        // Rewinds first so every row is read even if the cursor was moved before.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String filePath
                     = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            final File file = new File(filePath);
            // Each path is checked on disk, so rows whose file is gone and directories whose name
            // ends in .txt are dropped.
            if (!file.isDirectory() && file.exists()) {
                files.add(file);
            }
        }
        if (listener != null) {
            listener.onFilesLoaded(files);
        }
    }
}
