package com.lanlevel.app.slidemenu;

/**
 * The width of the screen in pixels.
 */
public class Screen {
    public int s_width;
}
