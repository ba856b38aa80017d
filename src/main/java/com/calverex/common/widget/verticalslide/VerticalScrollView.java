/*
 * ScrollView that decides on each move whether its parent may intercept. It blocks the parent on
 * ACTION_DOWN. It then frees the parent for mostly horizontal moves, or when the content cannot
 * scroll any further in the direction of the drag. Every event is still handled by the ScrollView
 * itself.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Description:ScrollView 的手势冲突
 */
public class VerticalScrollView extends ScrollView {
    private float downX;
    private float downY;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent before any move, so the ScrollView owns the gesture until a
                // move frees the parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getX() - downX;
                final float offsetY = ev.getY() - downY;
                boolean VPDetectable;
                // 纵向滑动 > 横向滑动
                if (Math.abs(offsetY) > Math.abs(offsetX)) {
                    if (offsetY > 0) {
                        // From API 14 on, canScrollVertically(-1) returning false means the view
                        // is at the top; older versions compare scrollY with 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            VPDetectable = !canScrollVertically(-1);
                        } else {
                            VPDetectable = getScrollY() <= 0;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            VPDetectable = !canScrollVertically(1);
                        } else {
                            // Before API 14 the bottom counts as reached when scrollY plus the
                            // height covers the scroll range. Example: 1200 + 800 >= 2000.
                            VPDetectable = getScrollY() + getHeight() >= this.computeVerticalScrollRange();
                        }
                    }
                } else {
                    // Horizontal or equal movement always frees the parent.
                    VPDetectable = true;
                }
                if (VPDetectable) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The event is passed on in every case; only the parent's intercept permission
                // changes.
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
