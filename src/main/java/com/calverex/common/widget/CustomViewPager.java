/*
 * ViewPager whose touch handling can be switched off. While setScanScroll(false) is in effect it
 * neither intercepts nor consumes touches, so swiping stops while child views still get their
 * events. Page changes made in code are not affected.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 点击View滚动开关
 */

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scanEnabled = true;

    public void setScanScroll(boolean enabled) {
        this.scanEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the children instead of starting a page drag.
        if (scanEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // false means the event is not consumed, so it goes back up to the parent.
        if (scanEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
