/*
 * Writes a book's chapter text to per-chapter files and wipes the app's cached data.
 * saveChapterFile turns HTML chapter content into plain text, formats it with StringUtils and
 * writes it to the file FileUtils picks for that book and chapter position. clearCache empties the
 * SharedPreferencesUtil store, the internal and external cache directories and the ACache store.
 * One shared instance is reached through getInstance.
 */
package com.lanlevel.app.fragment.core.manager;

import android.text.Html;
import android.text.TextUtils;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.tframework.utils.ACache;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.FileUtils;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.StringUtils;

import java.io.File;

/**
 *  Describe :缓存管理
 */
public class CacheManager {
    private static CacheManager manager;

    /**
     * Created on the first call and returned on every later one.
     */
    public static CacheManager getInstance() {
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    /**
     * 章节缓存到文件
     *
     * @param bookId      书的id
     * @param chapterPos  章节的位置
     * @param bookContent 书章节内容
     */
    public void saveChapterFile(String bookId, int chapterPos, Book_itemTable bookContent) {
        File chapterFile = FileUtils.getChapterFile(bookId, chapterPos);
        // TextUtils.isEmpty treats both null and zero length as empty, so a chapter with no
        // content still produces a file. In that case info is replaced by a fixed text that starts
        // with chapterPos, and that text is written without HTML parsing.
        if (TextUtils.isEmpty(bookContent.info) || bookContent.info.equals("")) {
            bookContent.info = "第" + chapterPos
                    + "章节内容为空章节内容为空章节内容为空章节内容为空章节内容为空章节内容为空章节内容为空";
            FileUtils.writeFile(chapterFile.getAbsolutePath(), StringUtils.formatContent(bookContent.info), false);
        } else {
            // Html.fromHtml removes tags and decodes entities before StringUtils formats the plain
            // text.
            FileUtils.writeFile(chapterFile.getAbsolutePath(), StringUtils.formatContent(Html.fromHtml(bookContent.info).toString()), false);
        }
    }

    /**
     * 清理缓存
     */
    public synchronized void clearCache() {
        // Any exception is logged and not rethrown, so the caller is not told; a failure clearing
        // the external cache does not skip the remaining steps.
        try {
            // 清除sharedPreference的数据
            SharedPreferencesUtil.getInstance().removeAll();
            // An exception from the preference wipe or from this internal-cache delete jumps to
            // the outer catch. The external cache and ACache are then left uncleared.
            String path1 = AppUtils.getAppContext().getCacheDir().getPath();
            FileUtils.deleteFileOrDirectory(new File(path1));
            if (FileUtils.isSdCardAvailable()) {
                try {
                    String path2 = AppUtils.getAppContext().getExternalCacheDir().getPath();
                    FileUtils.deleteFileOrDirectory(new File(path2));
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
            ACache.get(AppUtils.getAppContext()).clear();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
