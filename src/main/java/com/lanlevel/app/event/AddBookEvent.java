/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class AddBookEvent {
    private String msg;

    public AddBookEvent(String msg) {
        this.msg = msg;
    }
}
