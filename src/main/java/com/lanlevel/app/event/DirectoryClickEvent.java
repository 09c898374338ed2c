/*
 * Carries a chapter id and number, a message, a startRead switch and a flag string, all fixed in
 * the constructor; getters return the id, the number and the switch.
 */
package com.lanlevel.app.event;

public class DirectoryClickEvent {
    private String chapterId;
    private int currentChapter;
    private String msg;
    private boolean startRead;
    private String flag;

    public DirectoryClickEvent(String chapterId, int currentChapter, String msg, boolean startRead, String flag) {
        this.chapterId = chapterId;
        this.currentChapter = currentChapter;
        this.msg = msg;
        this.startRead = startRead;
        this.flag = flag;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public boolean isStartRead() {
        return startRead;
    }
}
