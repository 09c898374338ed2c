/*
 * Subclasses supply the count and each item's text; getItem() builds or reuses the view, finds its
 * text view, and applies the shared colour, size and centring.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a WheelView its items as text views: inflated from an item layout with the text in the
 * view of the item text id, or plain text views when no layout is given.
 */
public abstract class AbstractWheelTextAdapter {

    public static final int DEFAULT_TEXT_SIZE = 24;

    protected Context context;
    private final int itemResourceId;
    /**
     * 0 means the item view itself is the text view.
     */
    private int itemTextResourceId;
    private int textColor = 0xFF585858;
    /**
     * Passed to TextView.setTextSize, which reads the value in scaled pixels.
     */
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View getItem(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        // A view given for reuse is only refilled; otherwise a view is inflated from the item
        // layout, or a plain TextView is made when no layout id was given.
        if (view == null) {
            view = itemResourceId != 0 ? LayoutInflater.from(context).inflate(itemResourceId, parent, false) : new TextView(context);
        }
        // With a text id, the view must hold a TextView with that id; without one, the view itself
        // must be a TextView.
        TextView text = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        text.setText(getItemText(index));
        text.setTextColor(textColor);
        text.setTextSize(textSize);
        text.setGravity(Gravity.CENTER);
        return view;
    }
}
