/*
 * All instances share one static slot for the toast on screen: show() cancels whatever is in that
 * slot before showing its own, and showMessage() is a shortcut for a centred toast.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short message shown over the screen; a new one replaces the one still showing.
 */
public class ToastView {

    private static Toast current;
    private final Toast toast;

    public ToastView(Context context, String text) {
        // The toast is built from the application context, so it does not hold on to the caller's
        // context.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        hide();
        current = toast;
        toast.show();
    }

    public static void hide() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    public static void showMessage(Context context, String text) {
        ToastView toastView = new ToastView(context, text);
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }
}
