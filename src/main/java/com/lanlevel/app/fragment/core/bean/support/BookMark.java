package com.lanlevel.app.fragment.core.bean.support;

import java.io.Serializable;

/**
 * A bookmark: a page of a chapter of a book, as the reader and the bookmark lists use it.
 */
public class BookMark implements Serializable {

    public int id;

    public String bookId;

    public String chapterId;

    public int chapter;

    public int startPos;

    public int endPos;

    public String time;

    public String title;

    public String desc;

    public String upId;

    public String nextId;

    public int maxChapter;
}
