/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshKernel), which
 * no registry serves: the handle a header or footer gets in onInitialized. This app's headers and
 * footers only receive it and call nothing on it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * This stub is empty, unlike the library's RefreshKernel, which declares methods such as setState,
 * moveSpinner and animSpinner.
 */
public interface RefreshKernel {
}
