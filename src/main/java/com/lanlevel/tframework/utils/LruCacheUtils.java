/*
 * Holds one app-wide LruCache of bitmaps whose size is counted in bytes. Once the total passes the
 * limit, the least recently used entries are evicted. Adding a key already present leaves the
 * stored bitmap in place.
 */
package com.lanlevel.tframework.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by key, up to an eighth of the VM's memory.
 */
public class LruCacheUtils {

    private static LruCacheUtils instance;
    private final LruCache<String, Bitmap> cache;

    private LruCacheUtils() {
        // The limit is in bytes; a maxMemory of 256 MB, for example, gives 32 MB.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes must use the same unit as the limit, bytes.
                return bitmap.getByteCount();
            }
        };
    }

    public static synchronized LruCacheUtils getInstance() {
        if (instance == null) {
            instance = new LruCacheUtils();
        }
        return instance;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // This get also marks an existing entry as recently used.
        if (getBitmapFromMemCache(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return cache.get(key);
    }
}
