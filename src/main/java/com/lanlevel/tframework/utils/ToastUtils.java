/*
 * Keeps one Toast built from the application context, so each call updates that same toast instead
 * of creating another.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context = AppUtils.getAppContext();

    private static Toast mToast;


    public static void showSingleToast(String content) {
        getSingleToast(content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 单例 toast
     */
    public static Toast getSingleToast(String content, int duration) {
        if (mToast == null) {
            // The duration only takes effect on this first creation; later calls change just the
            // text.
            mToast = Toast.makeText(context, content, duration);
        } else {
            mToast.setText(content);
        }
        return mToast;
    }


}
