/*
 * On touch down, picks the row under the finger. On lift, a mostly horizontal move longer than a
 * third of the right view's width scrolls that row's content: left to show the right view, or back
 * to 0.
 */
package com.lanlevel.app.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlevel.app.view.xlistview.XListView;

/**
 * An XListView whose rows slide left under a horizontal swipe to show the view on their right
 * (getRightViewWidth() wide, such as a delete button), and slide back under a swipe to the right.
 */
public class MySwipListView extends XListView {

    private final int rightViewWidth;
    private float downX;
    private float downY;
    private View swipedRow;

    public MySwipListView(Context context) {
        this(context, null);
    }

    public MySwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The width is 80 density pixels, for example 160 px at density 2.
        rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            int position = pointToPosition((int) downX, (int) downY);
            // getChildAt counts only the visible rows, hence the offset by the first visible
            // position.
            swipedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        } else if (ev.getAction() == MotionEvent.ACTION_UP && swipedRow != null) {
            float dx = ev.getX() - downX;
            // At density 2, the move must pass 53.3 px and be longer than the vertical move.
            if (Math.abs(dx) > rightViewWidth / 3f && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swipedRow.scrollTo(dx < 0 ? rightViewWidth : 0, 0);
                // The list gets a cancel instead of the lift, so the swipe is not taken as a tap
                // on the row.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
