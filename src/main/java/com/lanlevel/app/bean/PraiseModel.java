package com.lanlevel.app.bean;

/**
 * One row of the praise list: who praised, who they are, and how many praises.
 */
public class PraiseModel {
    public String username;
    public String userIdentify;
    public String praiseNums;
}
