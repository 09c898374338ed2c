/*
 * An event with one message string, set at construction and read by getMsg.
 */
package com.lanlevel.app.event;

public class EditEvent {
    private String msg;

    public EditEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
