/*
 * Checks form input against a list of integer rule arrays and reports only the first failure, as a
 * message in a centered ToastView, returning false; it returns true when every rule passes or the
 * list is null. Each rule names a title string resource, a view id and an optional check type with
 * up to two parameters. Type 12 reads the second slot as a count and type 13 fails when it is -1;
 * otherwise a rule looks up an EditText under the parent view, requires non-empty trimmed text and
 * then applies a numeric, phone, length, integer range or field-match check.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.lanlevel.app.view.ToastView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证类
 */
public class Validate {
    public static boolean validateRules(Activity act, View parentView, int[][] ruleList) {
        // Copies the rows into a list and delegates, so both overloads behave the same.
        return Validate.validateRules(act, parentView, new ArrayList<int[]>(Arrays.asList(ruleList)));
    }

    public static boolean validateRules(Activity act, View parentView, ArrayList<int[]> ruleList) {
        if (ruleList == null) {
            return true;
        }
        String retMessage = null;
        // each rule: {titleResId, viewId, validType, param1, param2}
        for (int[] rules : ruleList) {
            String title = act.getResources().getString(rules[0]);
            int resId = rules[1];
            // Trailing entries left out of a rule default to -1, meaning no check type or no
            // parameter.
            int validType = (rules.length > 2)?rules[2]:-1;
            int param1 = (rules.length > 3)?rules[3]:-1;
            int param2 = (rules.length > 4)?rules[4]:-1;
            if (validType == 12) {
                // For type 12 the second slot is a count, not a view id; the minimum defaults to 1
                // and the maximum only applies when positive. Example: a count of 5 with max 3
                // sets the upper-limit message, and the loop stops there.
                int min = param1 == -1?1:param1;
                int max = param2;
                if (resId < min) {
                    retMessage = title + "必须上传";
                }
                if (max > 0 && resId > max) {
                    retMessage = title + "最多上传" + max + "张";
                }
                if (retMessage != null) {
                    break;
                }
                // Type 12 never touches a view, so the EditText lookup below is skipped.
                continue;
            } else if (validType == 13 && resId == -1) {
                retMessage = title + "必须选择";
                break;
            }

            EditText obj = (EditText) parentView.findViewById(resId);
            // A view that is not found is skipped, not failed.
            if (obj == null) {
                continue;
            }
            String strInput = obj.getText().toString().trim();
            // Empty trimmed input fails for every type, including -1, which needs nothing beyond
            // presence.
            if (strInput.length() == 0) {
                retMessage = "请输入" + title;
                break;
            }
            if (validType == -1) {
                continue;
            }
            switch (validType) {
                case 6:
                    if (!IsNumber(strInput)) {
                        retMessage = title + "必须为数字";
                    }
                    break;
                case 8:
                    if (!IsTelephone(strInput)) {
                        retMessage = title + "格式非法";
                    }
                    break;
                case 9:
                    // Type 9 checks length with inclusive bounds, and a -1 bound is never
                    // violated; e.g. with 6 and 16 a 4-character input gets both limits appended
                    // to the message.
                    if (strInput.length() < param1 || (param2 > -1 && strInput.length() > param2)) {
                        retMessage = title + "长度不够";
                        if (param1 > -1){
                            retMessage += ","  + "最少" + Integer.toString(param1) + "字符";
                        }
                        if (param2 > -1){
                            retMessage += "," + "最多" + Integer.toString(param2) + "字符";
                        }
                    }
                    break;
                case 10:
                    int nInput;
                    try {
                        // Input that is not a plain integer fails, so a decimal such as "3.5" that
                        // IsNumber accepts is rejected here.
                        nInput = Integer.parseInt(strInput);
                    } catch (NumberFormatException e) {
                        retMessage = title + "值错误";
                        break;
                    }
                    // Both bounds are inclusive, e.g. with 1 and 99 the input "0" fails and "99"
                    // passes.
                    if (nInput < param1 || nInput > param2) {
                        retMessage = title + "值错误";
                        if (param1 > -1){
                            retMessage += ","  + "大于" + Integer.toString(param1);
                        }
                        if (param2 > -1){
                            retMessage += "," + "小于" + Integer.toString(param2);
                        }
                    }
                    break;
                case 11:
                    // For type 11, param1 is the other field's view id and param2 a string
                    // resource for its title; the trimmed input is compared with the other field's
                    // untrimmed text.
                    EditText obj1 = (EditText) parentView.findViewById(param1);
                    if (obj1 == null) {
                        // This continue moves on to the next rule, since the switch sits inside
                        // the loop.
                        continue;
                    }
                    if (!strInput.equals(obj1.getText().toString())) {
                        retMessage = title + "需要跟" + act.getResources().getString(param2) + "相同";
                    }
                    break;
                default:
                    break;
            }
            // The loop stops at the first failure, so rule order decides which message appears.
            if (retMessage != null) {
                break;
            }
        }
        if (retMessage != null) {
            ToastView toast = new ToastView(act, retMessage);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return false;
        }
        return true;
    }

    public static boolean IsTelephone(String str) {
        // Accepts exactly 11 digits starting with 1 and a second digit of 3, 4, 5, 7 or 8, e.g.
        // "13812345678".
        return match("^[1][34578][0-9]{9}$", str);
    }

    public static boolean IsNumber(String str) {
        // Accepts digits with an optional fractional part, with no sign or leading dot: "12.5"
        // passes, "-1" and ".5" fail.
        return match("^[0-9]+(\\.[0-9]+)?$", str);
    }

    private static boolean match(String regex, String str) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
