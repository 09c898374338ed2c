/*
 * Forwards error messages to Android's log, under the tag the caller gives.
 */
package com.lanlevel.external.activeandroid.util;

public final class Log {

    private Log() {
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
