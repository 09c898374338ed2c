package com.lanlevel.external.refresh.pulltorefresh;

/**
 * Told when a PullToRefreshLayout is pulled down at its top or up at its end.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
