/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class ReFreshMyEvent {
    private String msg;

    public ReFreshMyEvent(String msg) {
        this.msg = msg;
    }
}
