/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class FinishEvent {
    private String msg;

    public FinishEvent(String msg) {
        this.msg = msg;
    }
}
