/*
 * Wraps the "reader" private preferences file in one instance made on first use. The put methods
 * return this so that writes can be chained. Each write is applied in memory at once and written
 * to disk in the background.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reading state kept per book (progress, chapters); cleared with the cache.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("reader", Context.MODE_PRIVATE);
    }

    /**
     * The first call needs TFrameworkApp.onCreate to have run, since the Context comes from
     * AppUtils.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil(AppUtils.getAppContext());
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public SharedPreferencesUtil putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }

    public String getString(String key) {
        // Gives null for a missing key.
        return prefs.getString(key, null);
    }

    public SharedPreferencesUtil putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public void removeAll() {
        // Clears every key in the "reader" file only; the "common" settings are untouched.
        prefs.edit().clear().apply();
    }
}
