/*
 * Pull-to-refresh lives in onTouchEvent: it grows the top padding of a text header as the list is
 * pulled, and calls onRefresh() on release past the threshold. Load-more goes through
 * startLoadMore(), which is reached from onScroll() and from taps on the footer. The refreshing
 * and loading flags hold each request open until stopRefresh() or stopLoadMore() is called, so
 * neither request fires twice in the meantime.
 */
package com.lanlevel.app.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A ListView that asks its listener to refresh when it is pulled down at the top, and to load
 * more when its last row shows (or its footer is tapped) while loading more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header padding, in pixels, at which a release starts a refresh.
     */
    private static final int PULL_DISTANCE = 120;

    private IXListViewListener listener;
    private final TextView header;
    private final TextView footer;
    private boolean refreshEnabled = true;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no gesture is being tracked.
     */
    private float downY = -1;
    private String refreshTime;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setOnClickListener(v -> startLoadMore());
        // The header is added as not selectable and stays the list's first item.
        addHeaderView(header, null, false);
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        // Adds or removes the footer only when the setting changes, so the footer is never added
        // twice.
        if (enable && !loadEnabled) {
            addFooterView(footer, null, false);
            footer.setText("加载更多");
        } else if (!enable && loadEnabled) {
            removeFooterView(footer);
        }
        loadEnabled = enable;
    }

    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    /**
     * Shows the time of the last refresh as now.
     */
    public void setRefreshTime() {
        setRefreshTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("");
        header.setPadding(0, 0, 0, 0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    private void startLoadMore() {
        if (loadEnabled && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no tracked down, for example when the down went elsewhere, starts
                // tracking here.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                float pulled = ev.getRawY() - downY;
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
                    // The header grows by half the pull, capped at the threshold: a 300 px pull
                    // gives 150, capped to 120, with the release hint; a 100 px pull gives 50,
                    // with the pull hint.
                    header.setPadding(0, (int) Math.min(pulled / 2, PULL_DISTANCE), 0, 0);
                    header.setText(pulled / 2 >= PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                }
                break;
            default:
                // Lift, cancel and any other action end the gesture; a refresh starts only if the
                // list is at the top and half the pull reached the threshold.
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && downY >= 0 && (ev.getRawY() - downY) / 2 >= PULL_DISTANCE && listener != null) {
                    refreshing = true;
                    header.setText(refreshTime == null ? "正在刷新..." : "正在刷新... " + refreshTime);
                    listener.onRefresh();
                } else if (!refreshing) {
                    header.setPadding(0, 0, 0, 0);
                    header.setText("");
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header is always one item, so a count above one means rows or the footer exist;
        // reaching the end then asks for more.
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
