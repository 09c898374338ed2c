package com.lanlevel.app.fragment.core.bean.support;

/**
 * One of the reader's themes, by its number in ThemeManager.
 */
public class ReadTheme {
    public int theme;
}
