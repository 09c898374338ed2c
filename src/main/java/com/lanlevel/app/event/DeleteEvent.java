/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class DeleteEvent {
    private String msg;

    public DeleteEvent(String msg) {
        this.msg = msg;
    }
}
