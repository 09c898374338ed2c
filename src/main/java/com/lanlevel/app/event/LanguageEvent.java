/*
 * An event that carries one message string, set at construction.
 */
package com.lanlevel.app.event;

public class LanguageEvent {
    private String msg;

    public LanguageEvent(String msg) {
        this.msg = msg;
    }
}
