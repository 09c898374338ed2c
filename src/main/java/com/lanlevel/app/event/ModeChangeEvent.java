/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class ModeChangeEvent {
    private String msg;

    public ModeChangeEvent(String msg) {
        this.msg = msg;
    }
}
