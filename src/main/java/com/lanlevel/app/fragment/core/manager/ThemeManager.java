/*
 * Applies reading-background themes, identified by ids 0 to 5, to views and to a full-screen
 * bitmap. Two switch methods set a view's background from one of two drawable sets.
 * getThemeDrawable fills a single screen-sized bitmap, kept in LruCacheUtils under "themeBitmap",
 * with the theme's colour. getReaderThemeData lists the six ids for selection. The ids match
 * SettingManager.getReadTheme, which yields 5 in night mode and 4 by default.
 */
package com.lanlevel.app.fragment.core.manager;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanlevel.app.fragment.core.bean.support.ReadTheme;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.LruCacheUtils;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.quyudu.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  Describe : 切换阅读的背景
 */
public class ThemeManager {
    private static ThemeManager instance;
    /**
     * Holds the bitmap most recently returned by getThemeDrawable; while it stays in the cache, it
     * is the same object as the cached one.
     */
    public Bitmap bmp;

    /**
     * Private, so other classes obtain the object only through getInstance, which creates it on
     * its first call.
     */
    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    // 主题: 0黄 1绿 2add 3灰 4白 5夜间
    public void setReaderTheme(int theme, View view) {
        // Uses the _pay drawables; an id outside 0 to 5 leaves the view's background unchanged.
        switch (theme) {
            case 0:
                view.setBackgroundResource(R.drawable.theme_yellow_bg_pay);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.theme_green_bg_pay);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.theme_add_bg_pay);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.theme_gray_bg_pay);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.theme_white_bg_pay);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.theme_night_bg_pay);
                break;
            default:
                break;

        }
    }

    public void setReaderThemeRadius(int theme, View view) {
        // Same id mapping as setReaderTheme, but with the drawables that lack the _pay suffix;
        // unknown ids likewise change nothing.
        switch (theme) {
            case 0:
                view.setBackgroundResource(R.drawable.theme_yellow_bg);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.theme_green_bg);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.theme_add_bg);
                break;
            case 3:
                view.setBackgroundResource(R.drawable.theme_gray_bg);
                break;
            case 4:
                view.setBackgroundResource(R.drawable.theme_white_bg);
                break;
            case 5:
                view.setBackgroundResource(R.drawable.theme_night_bg);
                break;
            default:
                break;

        }
    }

    public Bitmap getThemeDrawable(int theme) {
        // Reuses the cached bitmap when present, so every caller gets the same object, and a later
        // call repaints a bitmap an earlier caller may still hold. A new bitmap is made only when
        // the cache has none. It is sized to the screen at that moment and uses RGB_565, which
        // stores no alpha.
        if (LruCacheUtils.getInstance().getBitmapFromMemCache("themeBitmap") != null) {
            bmp = LruCacheUtils.getInstance().getBitmapFromMemCache("themeBitmap");
        } else {
            bmp = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.RGB_565);
            LruCacheUtils.getInstance().addBitmapToMemoryCache("themeBitmap", bmp);
        }
        // eraseColor fills every pixel with the theme colour. For an id outside 0 to 5, the bitmap
        // is returned with the pixels it already had.
        switch (theme) {
            case 0:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_yellow));
                break;
            case 1:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_green));
                break;
            case 2:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_add));
                break;
            case 3:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_gray));
                break;
            case 4:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_white));
                break;
            case 5:
                bmp.eraseColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.read_theme_night));
                break;
            default:
                break;
        }
        return bmp;
    }


    public static List<ReadTheme> getReaderThemeData(int mCurrentThemeId) {
        // Builds six ReadTheme entries in id order 0 to 5 and sets only their theme field.
        int[] themeIds = new int[]{0, 1, 2, 3, 4, 5};
        List<ReadTheme> themes = new ArrayList<ReadTheme>();
        for (int i = 0; i < themeIds.length; i++) {
            ReadTheme theme = new ReadTheme();
            theme.theme = themeIds[i];
            themes.add(theme);
        }
        return themes;
    }
}
