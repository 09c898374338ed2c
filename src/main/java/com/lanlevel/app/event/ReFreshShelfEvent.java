/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class ReFreshShelfEvent {
    private String msg;

    public ReFreshShelfEvent(String msg) {
        this.msg = msg;
    }
}
