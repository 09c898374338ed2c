/*
 * Builds all of its content in the constructor: a vertical, centred column of a spinner over the
 * message. A caller only needs to call show().
 */
package com.lanlevel.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quyudu.app.R;

/**
 * A small dialog with a spinner and a message, shown while a request runs.
 */
public class MyProgressDialog2 extends Dialog {

    public MyProgressDialog2(Context context, String message) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The padding is 16 density-independent pixels converted to pixels, for example 48 px at
        // density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        setContentView(layout);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
    }
}
