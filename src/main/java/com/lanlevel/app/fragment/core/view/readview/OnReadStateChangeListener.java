/*
 * Declares eleven callbacks that the reading screen must implement. Eight pass the Book_itemTable
 * of the chapter they concern, onChapterChanged also passes the Canvas being drawn, and
 * onPageChanged gives chapter and page numbers. onCenterClick and onFlip carry nothing.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.graphics.Canvas;

import com.quanenor.api.table.Book_itemTable;

/**
 * What the reader's page views and PageFactory tell the reading screen.
 */
public interface OnReadStateChangeListener {

    void onChapterChanged(int chapter, int maxChapterNum, Book_itemTable config, String type, Canvas canvas);

    void onPageChanged(int chapter, int page);

    void onLoadChapterFailure(int chapter, int maxChapterNum, Book_itemTable config, String type);

    void onCenterClick();

    void onFlip();

    void onBookMarkExist(Book_itemTable config);

    void onCacheReadListener(String bookId, String chapter, Book_itemTable config);

    void preLoadNextChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable);

    void preLoadUPChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable);

    void onChapterFreeByNoAutoPay(String bookId, Book_itemTable table);

    void onChapterFreeByAutoPayNoMoney(String bookId, Book_itemTable bookItemTable);
}
