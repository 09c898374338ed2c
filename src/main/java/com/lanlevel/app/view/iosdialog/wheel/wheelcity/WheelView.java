/*
 * The current item index drives everything: each change rebuilds the children as a window of item
 * views centred on that index, then notifies the changing listeners. Touch handling takes all
 * touches away from the children and turns vertical drags into steps of one item through
 * setCurrentItem().
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: shows the current item of its adapter in the middle of a column of visible
 * items, the others dimmed. Dragging the column up or down by an item's height moves to the next
 * or previous item, and every change of the current item is told to the changing listeners.
 */
public class WheelView extends LinearLayout {

    private static final int DEFAULT_VISIBLE_ITEMS = 3;

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        // A count of zero or less falls back to 3.
        visibleItems = count > 0 ? count : DEFAULT_VISIBLE_ITEMS;
        rebuild();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item without telling the listeners.
        currentItem = 0;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index, kept within the adapter's items.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps the index to the items; for example, index 7 with 5 items becomes 4, and -2
        // becomes 0. An unchanged item neither rebuilds nor notifies.
        int item = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            rebuild();
            // Iterates over a copy, so a listener may add listeners while it is being told of the
            // change.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, item);
            }
        }
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // There is one slot per index from half before to half after the current item; for
        // example, 3 visible items show current-1 to current+1. An even count gives one more slot,
        // so 4 gives 5.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < adapter.getItemsCount()) {
                item = adapter.getItem(i, null, this);
                item.setAlpha(i == currentItem ? 1f : 0.4f);
            } else {
                // Empty views fill the slots before the first item or after the last one, so the
                // current item stays centred.
                item = new View(getContext());
            }
            // A height of zero with weight 1 gives every slot an equal share of the wheel's
            // height.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The height of one slot, kept at least 1. For example, 300 px over 3 slots is 100 px, so
        // dragging up 100 px moves to the next item and dragging down 100 px moves to the previous
        // one.
        int itemHeight = Math.max(1, getHeight() / Math.max(1, getChildCount()));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) >= itemHeight) {
                    setCurrentItem(currentItem + (dy < 0 ? 1 : -1));
                    // Measuring restarts from this point, so one long drag can step through
                    // several items.
                    lastY = ev.getY();
                }
                return true;
            default:
                return true;
        }
    }
}
