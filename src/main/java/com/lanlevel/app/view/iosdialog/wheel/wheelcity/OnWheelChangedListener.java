/*
 * Told a WheelView's old and new item index after each change.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
