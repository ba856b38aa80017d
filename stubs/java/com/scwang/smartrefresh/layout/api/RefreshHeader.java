/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), which
 * no registry serves: a view that SmartRefreshLayout shows above its content while pulled down and
 * refreshing.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
