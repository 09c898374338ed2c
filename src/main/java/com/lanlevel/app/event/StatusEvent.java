/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class StatusEvent {
    private String msg;

    public StatusEvent(String msg) {
        this.msg = msg;
    }
}
