/*
 * Intercepts a vertical drag only when the content cannot scroll further that way, then takes the
 * rest of the gesture in onTouchEvent. There the content is moved by half the finger's travel,
 * capped at twice the threshold, while the header and footer labels show the pull's state. On
 * release past the threshold the content is held at the threshold, busy is set and the listener is
 * called. Until finishRefresh() or finishLoadMore() runs reset(), every touch is ignored. downY
 * and offset are shared between the two touch methods.
 */
package com.lanlevel.external.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds one scrolling view. Pulled down while that view is at its top, it calls refresh(); pulled
 * up while the view is at its end, it calls loadMore(), each when the pull is released past a
 * threshold and while it is allowed (setCanRefresh, setCanLoadMore). finishRefresh() and
 * finishLoadMore() put the content back.
 */
public class PullToRefreshLayout extends FrameLayout {

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    /**
     * True from a release that starts a refresh or load until reset(); canPull and onTouchEvent
     * refuse all touches while it is set.
     */
    private boolean busy;
    /**
     * 60 dp in pixels: the pull distance that triggers, the height of both labels, and half the
     * largest drag offset.
     */
    private final int threshold;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    /**
     * Finger y at ACTION_DOWN, set by whichever touch method sees it first; each move is measured
     * from it.
     */
    private float downY;
    /**
     * Current translation of the content: positive when pulled down, negative when pulled up, 0 at
     * rest.
     */
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, density 2.0 gives 120 px, so a pull must move the content 120 px, which is
        // 240 px of finger travel.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both labels are added here, before any child from layout inflation, and content() tells
        // them apart by identity.
        header = label(Gravity.TOP);
        footer = label(Gravity.BOTTOM);
    }

    private TextView label(int gravity) {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
        return label;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        reset();
    }

    public void finishLoadMore() {
        reset();
    }

    private View content() {
        // Scans from the last child and returns the first that is neither label, so a later child
        // wins; null when only the labels exist.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void reset() {
        busy = false;
        offset = 0;
        header.setText("");
        footer.setText("");
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    private boolean canPull(float dy) {
        View content = content();
        if (busy || content == null) {
            return false;
        }
        // A downward move beyond the touch slop counts only if refresh is allowed and the content
        // is already at its top.
        if (dy > touchSlop) {
            return canRefresh && !content.canScrollVertically(-1);
        }
        // A move within the slop either way gives false, so taps and small jitters stay with the
        // child.
        return dy < -touchSlop && canLoadMore && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // Returning true takes the gesture from the child; later events of it go to onTouchEvent,
        // measured against the downY kept here.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Dragging the opposite way to an allowed direction gives 0. With threshold 120:
                // dy 300 gives 150, past the threshold; dy 600 gives 300, capped at 240.
                offset = dy > 0 ? (canRefresh ? Math.min(dy / 2, threshold * 2) : 0)
                        : (canLoadMore ? Math.max(dy / 2, -threshold * 2) : 0);
                content.setTranslationY(offset);
                header.setText(offset >= threshold ? "松开刷新" : "下拉刷新");
                footer.setText(-offset >= threshold ? "松开加载更多" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
                // Holding the content at exactly the threshold keeps the header label in view
                // until finishRefresh().
                if (offset >= threshold && refreshListener != null) {
                    busy = true;
                    content.setTranslationY(threshold);
                    header.setText("正在刷新...");
                    refreshListener.refresh();
                } else if (-offset >= threshold && refreshListener != null) {
                    busy = true;
                    content.setTranslationY(-threshold);
                    footer.setText("正在加载...");
                    refreshListener.loadMore();
                } else {
                    // Released short of the threshold, or with no listener set, the content
                    // springs back.
                    reset();
                }
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, drops the pull and resets.
                reset();
                return true;
        }
    }
}
