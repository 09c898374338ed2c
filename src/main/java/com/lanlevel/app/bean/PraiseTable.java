package com.lanlevel.app.bean;

/**
 * Both fields are strings, including the count, so parse praiseNums before doing arithmetic with
 * it.
 */
public class PraiseTable {
    public String praiseName ; //:String 用户名称
    public String praiseNums ; //:String 点赞数量
}
