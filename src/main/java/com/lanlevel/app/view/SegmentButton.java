/*
 * Wires each child as a button once inflation ends, and keeps the index of the chosen one, which
 * is shown through each child's selected state.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of buttons (its children) of which one is pressed at a time.
 */
public class SegmentButton extends LinearLayout {

    private int position;

    public SegmentButton(Context context) {
        super(context);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the children from the layout are inflated, so the loop sees them; each
        // listener keeps its own index through the final copy of i.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPressedButton(index);
                }
            });
        }
        setPressedButton(0);
    }

    /**
     * An index outside the children selects none, but it is still stored and getPosition() returns
     * it.
     */
    public void setPressedButton(int index) {
        position = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getPosition() {
        return position;
    }
}
