/*
 * Screen size, dp and px conversion, status bar height and brightness. Most methods read the
 * display metrics of the app Context. The brightness setter works on one activity's window only.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPxInt(float dp) {
        // Adding 0.5 before the cast rounds to nearest; for example, 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int pxToDpInt(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; an id of 0 means it is absent, and 0 is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The system's screen brightness, 0 to 255.
     */
    public static int getScreenBrightnessInt255() {
        // Falls back to 125 when the system setting cannot be read.
        return Settings.System.getInt(AppUtils.getAppContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * Sets the brightness of the activity's window, 0 to 100, the reader's brightness slider.
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to 1..100 and scaled to the window's 0..1 range: 0 gives 0.01 and
        // 150 gives 1.0.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 100)) / 100f;
        activity.getWindow().setAttributes(lp);
    }
}
