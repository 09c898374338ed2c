package com.lanlevel.tframework.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's file cache, in the ACache folder of the cache dir.
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void clear() {
        FileUtils.deleteFileOrDirectory(dir);
    }
}
