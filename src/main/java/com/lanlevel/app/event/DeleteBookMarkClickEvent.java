/*
 * Carries a bookmark by chapter id, chapter number, page start and end positions and title, all
 * set in the constructor; getters return the chapter id and start position.
 */
package com.lanlevel.app.event;

public class DeleteBookMarkClickEvent {
    private String chapterId;
    private int chapter;
    private int startPos;
    private int endPos;
    private String title;

    public DeleteBookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title) {
        this.chapterId = chapterId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getStartPos() {
        return startPos;
    }
}
