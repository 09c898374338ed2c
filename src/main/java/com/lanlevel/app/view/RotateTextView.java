/*
 * Draws its text rotated about the view's centre by wrapping the normal TextView drawing in a
 * canvas rotation.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text turned 45 degrees, for a corner tag.
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving before the rotation and restoring after it limits the turn to this view's text,
        // so later drawing on the same canvas is not rotated.
        canvas.save();
        canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
