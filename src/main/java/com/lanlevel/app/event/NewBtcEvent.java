/*
 * Carries a message string that is exposed through getMsg.
 */
package com.lanlevel.app.event;

public class NewBtcEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

}
