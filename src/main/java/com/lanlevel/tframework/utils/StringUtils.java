/*
 * Formats text content for display: strips ordinary and non-breaking spaces, collapses doubled
 * line breaks, and indents every line with two full-width spaces.
 */
package com.lanlevel.tframework.utils;

/**
 * String utility class.
 */
public class StringUtils {

    /*格式化内容*/
    public static String formatContent(String content) {
        content = content.replaceAll("[\u00a0]*", "");
        content = content.replaceAll("[ ]*", "");
        content = content.replace("\n\n", "\n").replace("\n", "\n" + getTwoSpaces());
        return getTwoSpaces() + content;
    }

    public static String getTwoSpaces() {
        return "\u3000\u3000";
    }
}
