/*
 * An event with one message string, set at construction and read by getMsg.
 */
package com.lanlevel.app.event;

public class CheckedAllEvent {
    private String msg;

    public CheckedAllEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
