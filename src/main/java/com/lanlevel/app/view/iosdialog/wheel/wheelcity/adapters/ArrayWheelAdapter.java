/*
 * Counts the array's elements and turns each one into text with String.valueOf, so a null element
 * shows as "null".
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;

/**
 * The items of an array, as text.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Any element type works through its toString().
        return String.valueOf(items[index]);
    }
}
