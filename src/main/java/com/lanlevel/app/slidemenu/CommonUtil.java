/*
 * Display helpers: getScreen fills in only the pixel width, and dip2px converts dp to pixels.
 */
package com.lanlevel.app.slidemenu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class CommonUtil {

    public static Screen getScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Screen screen = new Screen();
        screen.s_width = metrics.widthPixels;
        return screen;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, and adding 0.5 gives
        // 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
