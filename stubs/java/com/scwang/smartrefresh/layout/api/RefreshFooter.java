/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshFooter), which
 * no registry serves: a view that SmartRefreshLayout shows below its content while pulled up and
 * loading more.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /** Told whether everything is loaded; returns true if the footer shows that state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
