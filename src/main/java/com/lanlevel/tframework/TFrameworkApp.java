package com.lanlevel.tframework;

import android.app.Application;

/**
 * The framework's Application: keeps the running instance, which the utilities use as their
 * Context.
 */
public class TFrameworkApp extends Application {

    private static TFrameworkApp instance;

    public static TFrameworkApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
