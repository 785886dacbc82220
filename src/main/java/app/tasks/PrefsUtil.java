package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    /**
     * A null context gives 0, while a missing key or a failed read gives 2.
     */
    public static int getInt2(Context context, String str, String str2) {
        if (context == null) {
            return 0;
        }
        try {
            // Mode 0 is Context.MODE_PRIVATE. Errors are caught as well as exceptions, so no call
            // here can throw.
            return context.getSharedPreferences(str, 0).getInt(str2, 2);
        } catch (Error | Exception e) {
            return 2;
        }
    }

    /**
     * A null context gives 0L. A null default throws inside the try, so null is returned.
     */
    public static Long getLong2(Context context, String str, String str2, Long l) {
        if (context == null) {
            return 0L;
        }
        try {
            return Long.valueOf(context.getSharedPreferences(str, 0).getLong(str2, l.longValue()));
        } catch (Error | Exception e) {
            return l;
        }
    }

    private static void clear2(Context context, String str) {
        if (context == null) {
            return;
        }
        try {
            // apply() writes asynchronously. A read right after sees the change in memory, but it
            // may not be on disk yet.
            context.getSharedPreferences(str, 0).edit().clear().apply();
        } catch (Error | Exception e) {
        }
    }

    private static void putInt(Context context, String str, String str2, int i) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
            edit.putInt(str2, i);
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    public static void putString(Context context, String str, String str2, String str3) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
            // String.valueOf turns a null value into the four-character text "null", never a
            // removed key.
            edit.putString(str2, String.valueOf(str3));
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    private static void putLong(Context context, String str, String str2, long j) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
            edit.putLong(str2, j);
            edit.apply();
        } catch (Error | Exception e) {
        }
    }

    /**
     * Returns null for a null context, and the caller's default on failure.
     */
    public static String getString2(Context context, String str, String str2, String str3) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSharedPreferences(str, 0).getString(str2, str3);
        } catch (Error | Exception e) {
            return str3;
        }
    }
}
