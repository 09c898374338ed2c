/*
 * getIMEI returns an empty string whatever context is passed in.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

public class SystemUtil {
    public static String getIMEI(Context context) {
        return "";
    }
}
