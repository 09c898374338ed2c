/*
 * Carries a message string that is supplied through the constructor.
 */
package com.lanlevel.app.event;

public class StoreBackEvent {
    private String msg;

    public StoreBackEvent(String msg) {
        this.msg = msg;
    }
}
