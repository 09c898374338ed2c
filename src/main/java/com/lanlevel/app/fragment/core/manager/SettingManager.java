/*
 * Persists reader settings and per-book reading state as key/value preferences. Display settings
 * (font size, theme, brightness, volume-key flipping) go to CommonSharedPreferencesUtil under
 * fixed keys. Reading progress and chapter items go to SharedPreferencesUtil under keys made by
 * appending a suffix to the book id. Chapter items are stored as Gson JSON and read back into
 * Book_itemTable. CacheManager.clearCache empties the SharedPreferencesUtil store, so it drops
 * progress and saved items but leaves the display settings.
 */
package com.lanlevel.app.fragment.core.manager;

import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.ScreenUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;

public class SettingManager {
    private volatile static SettingManager manager;

    /**
     * Built lazily on the first call; later calls return the same object.
     */
    public static SettingManager getInstance() {
        if (manager != null) {
            return manager;
        }
        manager = new SettingManager();
        return manager;
    }

    /**
     * 保存阅读字体大小--指定书/全局
     *
     * @param textSize 字体大小
     * @param bookId   书的id
     */
    public void saveFontSize(String bookId, int textSize) {
        // The key is bookId plus "-readFontSize". The one-argument overloads pass an empty bookId,
        // giving the key "-readFontSize" for a size not tied to any book.
        CommonSharedPreferencesUtil.getInstance().putInt(getFontSizeKey(bookId), textSize);
    }

    public void saveFontSize(int textSize) {
        saveFontSize("", textSize);
    }

    /**
     * 获取阅读字体大小-指定书/全局
     *
     * @param bookId 书的id
     */
    public int getReadFontSize(String bookId) {
        // When nothing is stored under the key, the result is ScreenUtils.dpToPxInt(22.0F). A
        // book-specific lookup does not fall back to the value saved under the empty id.
        return CommonSharedPreferencesUtil.getInstance().getInt(getFontSizeKey(bookId), ScreenUtils.dpToPxInt(22.0F));
    }

    public int getReadFontSize() {
        return getReadFontSize("");
    }

    private String getFontSizeKey(String bookId) {
        return bookId + "-readFontSize";
    }

    /**
     * 保存阅读进度--指定书
     *
     * @param chapterPos 章节位置
     * @param startPos   内容开始的位置
     * @param endPos     内容结束的位置
     * @param bookId     书的id
     * @param bookItem   章节item
     */
    public void saveReadProgress(String bookId, int chapterPos, int startPos, int endPos, Book_itemTable bookItem) {
        // Writes four entries for one book: the chapter, start and end positions, plus the chapter
        // item JSON. The item goes under the same "-bookItem" key that saveReadBookItem writes and
        // getReadBookItem reads, so each call replaces the previous item.
        SharedPreferencesUtil.getInstance()
                .putInt(getChapterKey(bookId), chapterPos)
                .putInt(getStartPosKey(bookId), startPos)
                .putInt(getEndPosKey(bookId), endPos)
                .putString(getBookItemKey(bookId), new Gson().toJson(bookItem));
    }

    /**
     * 获取阅读进度--指定书
     *
     * @param bookId     书的id
     * @param chapterPos 默认的章节位置
     * @return {chapterPos,startPos,endPos}
     */
    public int[] getReadProgress(String bookId, int chapterPos) {

        // Returns {chapter, start, end}; each missing entry falls back to the given chapterPos or
        // to 0. For example, for a book with nothing saved, getReadProgress("b1", 1) gives {1, 0,
        // 0}.
        return new int[]{
                SharedPreferencesUtil.getInstance().getInt(getChapterKey(bookId), chapterPos),
                SharedPreferencesUtil.getInstance().getInt(getStartPosKey(bookId), 0),
                SharedPreferencesUtil.getInstance().getInt(getEndPosKey(bookId), 0)
        };
    }

    public Book_itemTable getBookItem(String bookId, String chapterId) {
        // If the stored string is null or empty, Gson returns null instead of a Book_itemTable.
        return new Gson().fromJson(SharedPreferencesUtil.getInstance()
                .getString(getBookChapterKey(bookId, chapterId)), Book_itemTable.class);
    }

    public void saveBookItem(String bookId, String chapterId, Book_itemTable bookItem) {
        SharedPreferencesUtil.getInstance()
                .putString(getBookChapterKey(bookId, chapterId), new Gson().toJson(bookItem));
    }

    /**
     * Uses the raw bookId as the key, which is the same key getLatestBookItem reads.
     */
    public void saveLatestBookItem(String bookId, Book_itemTable bookItem){
        SharedPreferencesUtil.getInstance().putString(bookId, new Gson().toJson(bookItem));
    }

    public Book_itemTable getLatestBookItem(String bookId){
        return new Gson().fromJson(SharedPreferencesUtil.getInstance().getString(bookId),Book_itemTable.class);
    }

    /**
     * Joins the ids with a hyphen, so book "b1" and chapter "7" give "b1-7".
     */
    private String getBookChapterKey(String bookId, String chapterId) {
        return bookId + "-" + chapterId;
    }

    /**
     * 获取阅读的章节item--指定书
     *
     * @param bookId 书的id
     * @return 章节item
     */
    public Book_itemTable getReadBookItem(String bookId) {
        // Reads the entry that saveReadProgress and saveReadBookItem both write.
        return new Gson().fromJson(
                SharedPreferencesUtil.getInstance().getString(getBookItemKey(bookId)), Book_itemTable.class);
    }

    /**
     * 保存阅读的章节item--指定书
     *
     * @param bookId   书的id
     * @param bookItem 章节item
     */
    public void saveReadBookItem(String bookId, Book_itemTable bookItem) {
        SharedPreferencesUtil.getInstance().putString(getBookItemKey(bookId), new Gson().toJson(bookItem));
    }

    private String getChapterKey(String bookId) {
        return bookId + "-chapter";
    }

    private String getStartPosKey(String bookId) {
        return bookId + "-startPos";
    }

    private String getEndPosKey(String bookId) {
        return bookId + "-endPos";
    }

    private String getBookItemKey(String bookId) {
        return bookId + "-bookItem";
    }

    /**
     * 保存阅读背景的主题
     *
     * @param readTheme 阅读背景的主题
     */
    public void saveReadTheme(int readTheme) {
        CommonSharedPreferencesUtil.getInstance().putInt("readTheme", readTheme);
    }

    /**
     * 获取背景的主题
     *
     * @return readTheme 阅读背景的主题
     */
    public int getReadTheme() {
        // While "isNight" is true the result is 5, whatever saveReadTheme stored. Otherwise it is
        // the saved theme, or 4 if none was saved. These ids are the ones ThemeManager handles.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            // 夜间主题
            return 5;
        } else {
            // 默认白色主题
            return CommonSharedPreferencesUtil.getInstance().getInt("readTheme", 4);
        }
    }

    /**
     * 保存亮度
     *
     * @param brightness 亮度
     */
    public void saveBrightness(int brightness) {
        CommonSharedPreferencesUtil.getInstance().putInt("brightness", brightness);
    }

    /**
     * 获取亮度
     *
     * @return brightness 亮度
     */
    public int getBrightness() {
        // Defaults to 125 until saveBrightness stores a value.
        return CommonSharedPreferencesUtil.getInstance().getInt("brightness", 125);
    }

    /**
     * 保存是否默认亮度
     *
     * @param systemBrightness 是否默认亮度
     */
    public void setIsSystemBrightness(boolean systemBrightness) {
        CommonSharedPreferencesUtil.getInstance().putBoolean("isSystemBrightness", systemBrightness);
    }

    /**
     * 获取默认亮度
     *
     * @return systemBrightness true:默认亮度，false:自定义亮度
     */
    public boolean getIsSystemBrightness() {
        return CommonSharedPreferencesUtil.getInstance().getBoolean("isSystemBrightness", false);
    }

    public boolean isVolumeFlipEnable() {
        // Defaults to true when "volumeFlip" has never been stored; no method in this class writes
        // it.
        return CommonSharedPreferencesUtil.getInstance().getBoolean("volumeFlip", true);
    }

    public void saveLatestReadBookItem(String bookId, Book_itemTable latestReadBookItem) {
        // Because getLatestReadBookItemKey returns bookId unchanged, this writes the same entry as
        // saveLatestBookItem.
        SharedPreferencesUtil.getInstance().putString(getLatestReadBookItemKey(bookId), new Gson().toJson(latestReadBookItem));
    }

    private String getLatestReadBookItemKey(String bookId) {
        return bookId;
    }

}
