/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which
 * no registry serves: what the app and the listeners may do with a refresh layout. Implemented by
 * the stand-in SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * This stub holds only some of the library's RefreshLayout methods; the library's interface also
 * has setters for colours, heights, headers, footers, delays and more.
 */
public interface RefreshLayout {

    /** Allows or forbids pulling down to refresh (allowed by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Allows or forbids pulling up to load more (allowed by default). */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** With no more data, pulling up no longer loads; the footer is told. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Ends a refresh: the header closes. Does nothing when no refresh is running. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the footer closes. Does nothing when no load is running. */
    RefreshLayout finishLoadMore();

    /** Ends a load-more and marks that there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** One listener for both pull-down refresh and pull-up load-more. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Opens the header and refreshes as if pulled; false when refresh is off or something runs. */
    boolean autoRefresh();

    RefreshState getState();
}
