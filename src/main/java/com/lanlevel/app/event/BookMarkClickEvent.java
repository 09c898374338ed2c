/*
 * Carries where a bookmark points: chapter id and number, the start and end positions of its page,
 * a title, and the ids upId and nextId. All are fixed in the constructor, as there are no setters.
 */
package com.lanlevel.app.event;

public class BookMarkClickEvent {
    private String chapterId;
    private int chapter;
    private int startPos;
    private int endPos;
    private String title;
    private String upId;
    private String nextId;

    public BookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title, String upId, String nextId) {
        this.chapterId = chapterId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
        this.title = title;
        this.upId = upId;
        this.nextId = nextId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }
}
