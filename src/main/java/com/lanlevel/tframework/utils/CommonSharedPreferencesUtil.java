/*
 * Wraps the "common" private preferences file in one instance made on first use. Reads give the
 * supplied default when a key is absent, and each put commits at once with apply().
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept for the whole app, such as the reader's theme, night mode and flip style.
 */
public class CommonSharedPreferencesUtil {

    private static CommonSharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private CommonSharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    /**
     * The first call needs TFrameworkApp.onCreate to have run, since the Context comes from
     * AppUtils.
     */
    public static synchronized CommonSharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new CommonSharedPreferencesUtil(AppUtils.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() changes the in-memory values at once, so a following getBoolean sees the new
        // value while the disk write happens in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
