/*
 * Stores bookmarks in one table of a SQLite database opened through a single SQLiteOpenHelper. add
 * writes every BookMark field as a row. All reads go through query, which returns rows ordered by
 * id and copies each column back into a new BookMark. A page is identified by bookId, chapterId
 * and startPos together, which is how queryBookMarkExist and deleteBookMarkByThree find it.
 */
package com.lanlevel.app.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's bookmarks, kept in SQLite, each for one page (its start position) of a chapter of
 * a book.
 */
public class DBManager {

    private static final String TABLE = "bookmark";

    private final SQLiteOpenHelper helper;

    public DBManager(Context context) {
        // The application context keeps the helper from holding an activity; the database opens
        // only on the first read or write.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "bookmarks.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps row ids from being reused after deletes, so ordering by id
                // follows the order in which bookmarks were added.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, chapterId TEXT,"
                        + " chapter INTEGER, startPos INTEGER, endPos INTEGER, time TEXT, title TEXT, description TEXT,"
                        + " upId TEXT, nextId TEXT, maxChapter INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void add(BookMark mark) {
        ContentValues values = new ContentValues();
        values.put("bookId", mark.bookId);
        values.put("chapterId", mark.chapterId);
        values.put("chapter", mark.chapter);
        values.put("startPos", mark.startPos);
        values.put("endPos", mark.endPos);
        values.put("time", mark.time);
        values.put("title", mark.title);
        values.put("description", mark.desc);
        values.put("upId", mark.upId);
        values.put("nextId", mark.nextId);
        values.put("maxChapter", mark.maxChapter);
        // No column is unique, so adding the same page twice stores two rows.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The bookmarks of a book on the page of a chapter that starts at startPos.
     */
    public List<BookMark> queryBookMarkExist(String bookId, String chapterId, int startPos) {
        // startPos is bound as text, and the column's INTEGER affinity makes '120' compare equal
        // to a stored 120. An empty list means there is no bookmark on that page.
        return query("bookId = ? AND chapterId = ? AND startPos = ?", bookId, chapterId, String.valueOf(startPos));
    }

    public void deleteBookMarkByThree(String bookId, String chapterId, int startPos) {
        // Removes every row for that page, duplicates included.
        helper.getWritableDatabase().delete(TABLE, "bookId = ? AND chapterId = ? AND startPos = ?",
                new String[]{bookId, chapterId, String.valueOf(startPos)});
    }

    /**
     * The bookmarks of a book, oldest first.
     */
    public ArrayList<BookMark> getBookMarkList(String bookId) {
        return query("bookId = ?", bookId);
    }

    public void deleteBookMarkById(String id, String bookId) {
        // Both values must match, so an id paired with the wrong book deletes nothing.
        helper.getWritableDatabase().delete(TABLE, "id = ? AND bookId = ?", new String[]{id, bookId});
    }

    private ArrayList<BookMark> query(String where, String... args) {
        ArrayList<BookMark> marks = new ArrayList<BookMark>();
        // Null for the columns selects them all; an empty list comes back when nothing matches.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                BookMark mark = new BookMark();
                mark.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                mark.bookId = cursor.getString(cursor.getColumnIndexOrThrow("bookId"));
                mark.chapterId = cursor.getString(cursor.getColumnIndexOrThrow("chapterId"));
                mark.chapter = cursor.getInt(cursor.getColumnIndexOrThrow("chapter"));
                mark.startPos = cursor.getInt(cursor.getColumnIndexOrThrow("startPos"));
                mark.endPos = cursor.getInt(cursor.getColumnIndexOrThrow("endPos"));
                mark.time = cursor.getString(cursor.getColumnIndexOrThrow("time"));
                mark.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                mark.desc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                mark.upId = cursor.getString(cursor.getColumnIndexOrThrow("upId"));
                mark.nextId = cursor.getString(cursor.getColumnIndexOrThrow("nextId"));
                mark.maxChapter = cursor.getInt(cursor.getColumnIndexOrThrow("maxChapter"));
                marks.add(mark);
            }
        } finally {
            // Closed in finally, so the cursor is still released when a column is missing and
            // getColumnIndexOrThrow throws.
            cursor.close();
        }
        return marks;
    }
}
