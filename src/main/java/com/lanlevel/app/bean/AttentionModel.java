package com.lanlevel.app.bean;

/**
 * Public field with no accessors; it stays null until assigned.
 */
public class AttentionModel {
    public String authorName;//	String	用户名称
}
