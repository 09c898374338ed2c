/*
 * Wraps an AlertDialog.Builder: builder() creates it, the setters fill it and return this for
 * chaining, and show() builds and shows the dialog.
 */
package com.lanlevel.app.view.iosdialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title, a content view and two buttons, set up in a chain from builder().
 */
public class MyAlertDialog {

    private final Context context;
    private AlertDialog.Builder builder;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called first: the setters and show() use the builder it creates, and calling it
     * again starts a fresh builder.
     */
    public MyAlertDialog builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MyAlertDialog setView(View view) {
        builder.setView(view);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        builder.setNegativeButton(text, forward(listener, DialogInterface.BUTTON_NEGATIVE));
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, forward(listener, DialogInterface.BUTTON_POSITIVE));
        return this;
    }

    /**
     * Adapts a dialog button callback to a View listener, handing the listener the button view
     * found by the captured which rather than by the button argument.
     */
    private DialogInterface.OnClickListener forward(final View.OnClickListener listener, final int which) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int button) {
                // The dialog passed here is the AlertDialog that the builder made, so the cast
                // holds.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    public void show() {
        builder.show();
    }
}
