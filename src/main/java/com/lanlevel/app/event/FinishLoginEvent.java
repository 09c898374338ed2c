/*
 * An event carrying a message and a status string, both set at construction.
 */
package com.lanlevel.app.event;

public class FinishLoginEvent {
    private String msg;
    private String status;

    public FinishLoginEvent(String msg, String status) {
        this.msg = msg;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
