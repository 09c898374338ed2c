/*
 * Results of PageFactory page and chapter requests; BaseReadView's touch handler branches on each
 * one.
 */
package com.lanlevel.app.fragment.core.view.readview;

public enum  BookStatus {

    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    PRE_CHAPTER_LOAD_FAILURE,
    NEXT_CHAPTER_LOAD_FAILURE,
    LOAD_SUCCESS,
    MIDDLE_PAGE,
    NO_MONEY,
    NEXT_CHAPTER_LOAD_SUCCESS,
    NEXT_CHAPTER_LOAD_PAY,

    NEXT_CHAPTER_LOAD_JUMP,
    TEST

}
