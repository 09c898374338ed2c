/*
 * Carries a message string that is readable through getMsg.
 */
package com.lanlevel.app.event;

public class BtcEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

}
