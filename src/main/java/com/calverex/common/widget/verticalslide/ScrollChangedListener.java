package com.calverex.common.widget.verticalslide;

/**
 * 滑动距离监听
 */
public interface ScrollChangedListener {

    /**
     * @param scrollY the new vertical scroll offset
     */
    void onScrollChanged(int scrollY);
}
