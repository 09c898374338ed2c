/*
 * An event carrying a book id string and an integer chapter id, both set at construction and read
 * through getters.
 */
package com.lanlevel.app.event;

public class OpenEvent {
    private String bookId;
    private int chapterId;

    public OpenEvent(String bookId, int chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }
}
