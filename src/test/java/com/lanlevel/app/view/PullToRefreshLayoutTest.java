/*
 * Checks that vertical drags on PullToRefreshLayout become refresh and load-more callbacks. setUp
 * puts the layout, wrapping an empty ScrollView, into a real activity and counts listener calls in
 * refreshes and loads. drag() feeds a synthetic gesture straight to dispatchTouchEvent, and the
 * tests compare the counters after each gesture.
 */
package com.lanlevel.app.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanlevel.app.AppTestRunner;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        layout.addView(new ScrollView(activity));
        activity.setContentView(layout);
        // Idling the main looper runs the pending layout pass, so the view has its size before the
        // first touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        layout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshes++;
            }

            @Override
            public void loadMore() {
                loads++;
            }
        });
    }

    /**
     * Sends one down at fromY, ten moves in equal steps and an up 200 ms after the down, all at x
     * 100; drag(100, 700) moves through 160, 220, and so on to 700.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullingDownRefreshesAndPullingUpLoadsMore() {
        drag(100, 700);
        assertEquals(1, refreshes);
        // The refresh is finished before the next gesture, so the load-more drag starts from a
        // finished state.
        layout.finishRefresh();
        drag(700, 100);
        assertEquals(1, loads);
        layout.finishLoadMore();
        // A 30-pixel pull, moving in 3-pixel steps, leaves refreshes at 1, so a short pull does
        // not trigger a refresh.
        drag(100, 130);
        assertEquals(1, refreshes);
    }

    @Test
    public void loadMoreSwitchedOffIsNotCalled() {
        // Each switch is turned off before its matching drag, and both counters stay at zero.
        layout.setCanLoadMore(false);
        drag(700, 100);
        assertEquals(0, loads);
        layout.setCanRefresh(false);
        drag(100, 700);
        assertEquals(0, refreshes);
    }
}
