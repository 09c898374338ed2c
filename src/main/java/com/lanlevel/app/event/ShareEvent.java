/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class ShareEvent {
    private String msg;

    public ShareEvent(String msg) {
        this.msg = msg;
    }
}
