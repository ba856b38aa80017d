/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.RefreshState),
 * which no registry serves: the states the stand-in SmartRefreshLayout passes through while it is
 * pulled, refreshing or loading more.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has more states, including the canceled, released and two-level ones.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
