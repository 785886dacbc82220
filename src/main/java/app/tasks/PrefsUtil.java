/*
 * Wraps private-mode SharedPreferences reads and writes, catching both Error and Exception so
 * failures turn into defaults or silent no-ops. Writes use apply, which commits in the background.
 * A null context returns early with a value that differs per reader: 0 from getInt, 0L from
 * getLong regardless of defValue, and null from getString.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    /**
     * An absent key or a failed read gives 2, while a null context gives 0.
     */
    public static int getInt(Context context, String name, String key) {
        if (context == null) {
            return 0;
        }
        try {
            // Errors are caught as well as exceptions, so no call here can throw.
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 2);
        } catch (Error | Exception e) {
            return 2;
        }
    }

    public static Long getLong(Context context, String name, String key, Long defValue) {
        if (context == null) {
            return 0L;
        }
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defValue);
        } catch (Error | Exception e) {
            return defValue;
        }
    }

    /**
     * Removes every key in the named file in the background; errors are swallowed.
     */
    private static void clear(Context context, String name) {
        if (context == null) {
            return;
        }
        try {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        } catch (Error | Exception e) {
        }
    }

    private static void putInt(Context context, String name, String key, int value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            edit.putInt(key, value);
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    public static void putString(Context context, String name, String key, String value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            // String.valueOf turns a null value into the text "null", which getString later
            // returns as that text.
            edit.putString(key, String.valueOf(value));
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    private static void putLong(Context context, String name, String key, long value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            edit.putLong(key, value);
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    /**
     * ConfigManager.loadCachedConfig tests the result with TextUtils.isEmpty, which covers the
     * null returned for a null context.
     */
    public static String getString(Context context, String name, String key, String defValue) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defValue);
        } catch (Error | Exception e) {
            return defValue;
        }
    }
}
