/*
 * Collects static helpers used across the app: reading the installed version name, showing a
 * centered ToastView, null-or-empty and email checks, and formatting a percentage or a word count
 * for display. The methods keep no state between calls; the public imageLoader field only exposes
 * the Universal Image Loader singleton.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlevel.app.view.ToastView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 获取当前应用的版本名（versionName）
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName is returned as "".
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        // Any exception during lookup is swallowed and leaves the initial "", so callers never get
        // null.
        return versionName;
    }

    public static void toast(Activity act, String txt) {
        ToastView toast = new ToastView(act, txt);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isEmpty(String val) {
        if (val == null || val.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail)) {
            return false;
        }
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }


    /**
     * 计算百分比  pos/total
     * @param pos
     * @param total
     * @return
     */
    public static String getPercent(int pos,int total){
        NumberFormat nt = NumberFormat.getInstance();
        nt.setMaximumFractionDigits(2);
        // The division is done in float, e.g. getPercent(1, 3) gives 33.333 which formats as
        // "33.33%"; a total of zero yields infinity or NaN instead of an exception, and the
        // separators follow the default locale.
        float res = (float) (pos /(total*1.0f))*100;
        return  nt.format(res) + "%";
    }




    /**
     * 转换成显示字
     * 大于万显示 xx.xxxx万字，否则xx字
     * @param bookWords 字数
     * @return
     */
    public static String getWords(int bookWords) {
        String words = "";
        // Only counts above 10000 switch to the 万 form, always with four decimals: 123456 gives
        // "12.3456万字", 20000 gives "2.0000万字", and exactly 10000 gives "10000字".
        if(bookWords > 10000){
            double aa = (double)bookWords/10000D;
            DecimalFormat fnum = new DecimalFormat("0.0000");
            words = fnum.format(aa) + "万字";
        }else{
            words = String.valueOf(bookWords) + "字";
        }
        return words;
    }

}
