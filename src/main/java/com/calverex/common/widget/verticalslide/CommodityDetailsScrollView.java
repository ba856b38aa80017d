/*
 * NestedScrollView for a product details page that reports scroll progress and decides when to
 * take over a downward drag. On each move event onTouchEvent tells a ScrollListener the scroll
 * offset and whether the bottom of the content is in view. onScrollChanged forwards each new
 * vertical offset to a ScrollChangedListener. After setMore(true), when the view is already at its
 * top, onInterceptTouchEvent claims downward drags instead of leaving them to its children. Both
 * listeners are optional, and nothing is reported while they are null.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:商品详情的ScrollView，可以根据是否有更多商品来处理用户的滑动事件，以及处理滑动事件的监听
 */
public class CommodityDetailsScrollView extends NestedScrollView {
    private static String className = CommodityDetailsScrollView.class.getName();
    private ScrollListener scrollListener;
    private ScrollChangedListener scrollChangedListener;
    /**
     * Set through setMore; a downward drag at the top is intercepted only while this is true.
     */
    boolean hasMore = false;
    /**
     * Y of the last ACTION_DOWN, used as the baseline for the drag direction in
     * onInterceptTouchEvent.
     */
    private float downY = 0;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public CommodityDetailsScrollView(Context context) {
        super(context);
    }

    public CommodityDetailsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityDetailsScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (null != scrollListener) {
                    // Reads the first child, so once a listener is set the view must hold a child
                    // or this throws.
                    int scrollViewMeasuredHeight = this.getChildAt(0).getHeight();
                    int selfMeasuredHeight = this.getHeight();
                    int scrollY = this.getScrollY();
                    scrollListener.onScrolled(scrollY);
                    // Example: child 2000 px and view 800 px. At scrollY 1000 the sum is 1800 <
                    // 2000, which gives onBottomLeft. At 1200 the sum equals 2000, which gives
                    // onBottomReached. Content no taller than the view always gives
                    // onBottomReached.
                    if (scrollY + selfMeasuredHeight < scrollViewMeasuredHeight && scrollViewMeasuredHeight > selfMeasuredHeight)
                        scrollListener.onBottomLeft();
                    else
                        scrollListener.onBottomReached();
                }
                break;
        }
        boolean touchEvent = super.onTouchEvent(ev);
        // Clears the disallow flag that NestedScrollView can set when a drag starts, so ancestors
        // may still intercept later moves of the same gesture.
        requestDisallowInterceptTouchEvent(false);
        return touchEvent;

    }

    public void setIScrollChangedListener(ScrollChangedListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollChangedListener) {
            // t is the new vertical scroll offset after the change.
            scrollChangedListener.onScrollChanged(t);
        }
    }

    public void setMore(boolean more) {
        this.hasMore = more;
    }

    private View scrollTarget = this;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept;
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                intercept = super.onInterceptTouchEvent(e);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - downY;
                boolean scrollToTop;
                if (Build.VERSION.SDK_INT < 14) {
                    // Below API 14 the compat check is combined with a positive scroll offset to
                    // decide whether the view can still scroll toward the top.
                    scrollToTop = ViewCompat.canScrollVertically(scrollTarget, -1) || scrollTarget.getScrollY() > 0;
                } else {
                    scrollToTop = scrollTarget.canScrollVertically(-1);
                }
                // Example: hasMore is true, the offset is 0 and the finger is 30 px below its down
                // point. dy is 30 > 0 and upward scrolling is impossible, so this view intercepts
                // and children see no further moves.
                if (hasMore && !scrollToTop && dy > 0) {
                    intercept = true;
                } else {
                    intercept = super.onInterceptTouchEvent(e);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(e);
                break;
        }
        return intercept;
    }

    public interface ScrollListener {

        /**
         * 滑动到底部或内容不足一屏时回调
         */
        void onBottomReached();

        void onScrolled(int scrollY);

        /**
         * 内容超过一屏且尚未滑动到底部时回调
         */
        void onBottomLeft();
    }

}
