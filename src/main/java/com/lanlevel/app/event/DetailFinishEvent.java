/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class DetailFinishEvent {
    private String msg;

    public DetailFinishEvent(String msg) {
        this.msg = msg;
    }
}
