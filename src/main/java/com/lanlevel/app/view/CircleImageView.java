/*
 * Adds nothing of its own: both constructors hand their arguments to the library's
 * CircleImageView, so the app's layouts can use this package name.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image cut to a circle.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
