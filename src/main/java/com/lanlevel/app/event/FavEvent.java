/*
 * Carries a message string that is set once at construction.
 */
package com.lanlevel.app.event;

public class FavEvent {
    private String msg;

    public FavEvent(String msg) {
        this.msg = msg;
    }
}
