/*
 * Lazily creates one wrapper over the app's private preferences file and reads or writes single
 * keys through it. The first getInstance call needs AppApplication to have run onCreate, because
 * the context comes from AppApplication.getContext.
 */
package app.lib.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.quiz.common.core.AppConfig;
import dt.taoni.android.answer.AppApplication;

/**
 * The app's SharedPreferences file (AppConfig.PREFS_NAME). A missing string reads as "".
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private final SharedPreferences sp;

    private PrefsHelper(Context context) {
        sp = context.getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper(AppApplication.getContext());
        }
        return instance;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
