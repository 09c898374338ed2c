/*
 * Carries a message string that is set only through the constructor.
 */
package com.lanlevel.app.event;

public class BackEvent {
    private String msg;

    public BackEvent(String msg) {
        this.msg = msg;
    }
}
