/*
 * Wraps the Universal Image Loader singleton behind one lazily created instance so callers load
 * images into ImageViews through a single configured loader. init must run before getImage: it
 * sets up the loader with a 10 MB memory cache, a 50 MB disk cache whose file names are MD5 hashes
 * of the URL, one placeholder drawable and RGB_565 bitmaps, and does nothing once the loader is
 * initialized. getImage can first evict a URL from both caches, then displays it with either the
 * caller's options or the defaults set in init.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.lanlevel.tframework.TFrameworkApp;
import com.quyudu.app.R;

/**
 * UIL图片加载工具，统一调用加载
 */
public class UILUtil {

    private static UILUtil mInstance;
    // UIL
    private ImageLoader mImageLoader;
    private DisplayImageOptions mAlternativeDisplayImageOptions;

    // cache
    private static final int UIL_MEMORY_CACHE_SIZE = 1024 * 1024 * 10; // 10MB
    private static final int UIL_DISK_CACHE_SIZE = 1024 * 1024 * 50; // 50MB

    /**
     * Only grabs the library singleton; no configuration happens until init.
     */
    private UILUtil() {
        mImageLoader = ImageLoader.getInstance();
    }

    public static UILUtil getInstance() {
        if (null == mInstance) {
            mInstance = new UILUtil();
        }
        return mInstance;
    }

    public void init() {

        if (null != mImageLoader && !mImageLoader.isInited()) {
            // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3;
            // denyCacheImageMultipleSizesInMemory keeps a single decoded size per URL in memory.
            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(TFrameworkApp.getInstance())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCacheSize(UIL_MEMORY_CACHE_SIZE)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .diskCacheSize(UIL_DISK_CACHE_SIZE)
                    .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.bc_default_img)
                            .showImageForEmptyUri(R.drawable.bc_default_img)
                            .showImageOnFail(R.drawable.bc_default_img).cacheInMemory(true).cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .build());

            mImageLoader.init(configBuilder.build());
        }
    }

    public void getImage(final Context context, final ImageView imageView, String url) {
        // The short form passes null options and true, so each call drops the cached copies and
        // loads the image again with the default options.
        getImage(context, imageView, url, null, true);
    }

    public void getImage(final Context context, final ImageView imageView, String url, DisplayImageOptions displayImageOptions, boolean needRefresh) {
        if (needRefresh) {
            // drop cached copies so the image is loaded again
            MemoryCacheUtils.removeFromCache(url, mImageLoader.getMemoryCache());
            DiskCacheUtils.removeFromCache(url, mImageLoader.getDiskCache());
        }

        // Options given here apply to this call only; null falls back to the defaults from init.
        if (displayImageOptions != null) {
            mImageLoader.displayImage(url, imageView, displayImageOptions);
        } else {
            mImageLoader.displayImage(url, imageView);
        }
    }
}
