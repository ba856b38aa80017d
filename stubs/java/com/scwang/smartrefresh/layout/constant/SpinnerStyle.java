/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle),
 * which no registry serves: how a header or footer moves. Only Translate (the header or footer
 * slides in with the content) is used by this app, and it is what the stand-in layout does.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has Scale, FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
