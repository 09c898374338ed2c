/*
 * Carries a message string that is fixed when the event is constructed.
 */
package com.lanlevel.app.event;

public class SalaryEvent {
    private String msg;

    public SalaryEvent(String msg) {
        this.msg = msg;
    }
}
