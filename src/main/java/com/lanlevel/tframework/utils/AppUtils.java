/*
 * Gives the running Application as a Context; null until its onCreate runs.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

import com.lanlevel.tframework.TFrameworkApp;

public class AppUtils {

    public static Context getAppContext() {
        return TFrameworkApp.getInstance();
    }
}
