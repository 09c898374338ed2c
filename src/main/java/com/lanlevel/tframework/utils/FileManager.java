package com.lanlevel.tframework.utils;

import android.graphics.Bitmap;

/**
 * Holds a bitmap that screens hand to one another.
 */
public class FileManager {

    private static FileManager instance;

    public Bitmap bitmap;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }
}
