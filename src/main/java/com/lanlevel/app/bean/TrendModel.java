package com.lanlevel.app.bean;

/**
 * Every field, including trendTime, is held as an unparsed string.
 */
public class TrendModel {

    public String username;//用户名字
    public String bookTitle;//小说名字
    public String bookAuthor;//小说作者名字
    public String commentBook;//回复
    public String trendContent;//评论描述
    public String trendTime;//时间
}
