/*
 * Two-page container that switches between an upper and a lower page by scrolling itself
 * vertically. onLayout stacks the children. onInterceptTouchEvent claims a drag of at least
 * pullThreshold in the direction allowed for the current page. onTouchEvent follows the finger at
 * half speed and, on release, uses fling speed to pick offset 0 (state 0) or pullOffset (state 1).
 * scrollToY starts the Scroller animation and computeScroll advances it each frame.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Description:上拉加载更多的自定义控件
 */
public class PullUpToLoadMore extends LinearLayout {
    public static String className = PullUpToLoadMore.class.getName();
    CommodityDetailsScrollView scrollView;
    /**
     * Its bottom bounds how far a drag may scroll, and its Y is set to pullOffset when the second
     * page shows; it must be assigned before a touch reaches onTouchEvent.
     */
    CommodityDetailsScrollView contentView;
    int lastY;
    boolean intercepting;
    VelocityTracker velocityTracker = VelocityTracker.obtain();
    Scroller scroller = new Scroller(getContext());
    /**
     * 0 while the first page is shown, 1 after switching to the second.
     */
    int state = 0;
    /**
     * Scroll offset at which the second page is fully shown.
     */
    int pullOffset;
    /**
     * Release speed, in pixels per second, needed to switch pages; the unit matches the 1000 ms
     * passed to computeCurrentVelocity.
     */
    int flingVelocity = 1000;
    /**
     * Minimum drag in pixels before interception; at 0, any move in the allowed direction
     * qualifies.
     */
    public int pullThreshold;
    public boolean canPullDown = false;
    public boolean canPullUp = false;
    private OnPullUpListener pullUpListener;

    public PullUpToLoadMore(Context context) {
        super(context);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Defers setup to a posted task, which runs on the UI thread after the constructor has
        // returned.
        post(new PullUpToLoadMoreInitTask(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resets this view's disallow-intercept flag before each event, so an earlier request from
        // a child cannot stop onInterceptTouchEvent from being consulted.
        requestDisallowInterceptTouchEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPullUp) {
                    int dy = lastY - y;
                    // Upward drag on page one. lastY moves to this point, so onTouchEvent measures
                    // the drag from where interception began.
                    if (dy > 0 && state == 0 && dy >= pullThreshold) {
                        intercepting = true;
                        lastY = y;
                    }
                }
                if (canPullDown) {
                    int dy = lastY - y;
                    // Downward drag on page two of at least pullThreshold pixels.
                    if (dy < 0 && state == 1 && Math.abs(dy) >= pullThreshold) {
                        intercepting = true;
                    }
                }
                break;
            default:
                break;
        }
        // Once set, this stays true until onTouchEvent clears it on ACTION_UP.
        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                intercepting = false;
                velocityTracker.computeCurrentVelocity(1000);
                float velocityY = velocityTracker.getYVelocity();
                if (state == 0) {
                    // Negative velocity means the finger moved up. In state 0, a velocity of -1500
                    // passes -1000 and switches to the second page, while -800 springs back to 0.
                    if (velocityY < 0 && velocityY < -flingVelocity) {
                        scrollToY(pullOffset);
                        state = 1;
                        contentView.setY(pullOffset);
                    } else {
                        scrollToY(0);
                    }
                } else {
                    // In state 1, a downward release faster than flingVelocity returns to page
                    // one; a slower release snaps back to pullOffset.
                    if (velocityY > 0 && velocityY > flingVelocity) {
                        scrollToY(0);
                        state = 0;
                    } else {
                        contentView.setY(pullOffset);
                        scrollToY(pullOffset);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dY = lastY - y;
                if (getScrollY() + dY < 0) {
                    // When the move would scroll above 0, the sum x is negative and |x| + x is 0,
                    // so the drag stops. Example: scrollY 10 and dY -30 give x = -20 and dY = 0.
                    dY = Math.abs(getScrollY() + dY) + getScrollY() + dY;
                }
                if (getScrollY() + dY + getHeight() > contentView.getBottom()) {
                    // Trims dY so the visible bottom edge lands on contentView's bottom. Example:
                    // bottom 3000, height 1000, scrollY 1900 and dY 300 give dY 100, landing on
                    // 2000.
                    dY -= getScrollY() + dY - (contentView.getBottom() - getHeight());
                }
                // Applies half the finger movement, so the page lags behind the drag.
                scrollBy(0, dY / 2);
                break;

        }
        // Updated on every event, so each ACTION_MOVE delta is measured from the previous event.
        lastY = y;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures each child with this layout's own specs so onLayout can stack them by measured
        // height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int top = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Children are stacked top to bottom at full width, each using its measured height,
            // starting from the top of this layout.
            view.layout(0, top, r - l, top + view.getMeasuredHeight());
            top += view.getMeasuredHeight();
        }
    }

    private void scrollToY(int y) {
        // Animates vertically from the current offset to y; invalidate leads to computeScroll on
        // the next frame.
        scroller.startScroll(getScrollX(), getScrollY(), 0, y - getScrollY());
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false when the animation ends, which stops the postInvalidate
        // loop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public void setOnPullUpListener(OnPullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    public interface OnPullUpListener {

    }
}
