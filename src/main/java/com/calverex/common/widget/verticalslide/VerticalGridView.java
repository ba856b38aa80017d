/*
 * GridView that decides, on each move, whether its parent may intercept the touch. On ACTION_DOWN
 * it records the start point and blocks interception. On each ACTION_MOVE it frees the parent when
 * the gesture is mostly horizontal, or when the drag is vertical and the grid is already at the
 * edge it is dragged toward; otherwise it keeps the parent blocked. Every event then goes through
 * GridView's normal dispatch.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.Scroller;

/**
 * Description:处理手势冲突的GridView
 */
public class VerticalGridView extends GridView {
    private float downX;
    private float downY;
    private Scroller scroller;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent before it sees any move, so the grid gets the gesture first.
                getParent().requestDisallowInterceptTouchEvent(true);
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getX() - downX;
                final float offsetY = ev.getY() - downY;
                boolean VPDetectable;
                // 纵向滑动 > 横向滑动
                if (Math.abs(offsetY) > Math.abs(offsetX)) {
                    // Finger moving down: the parent is freed only when item 0 is shown and the
                    // first child's top is not above the top padding.
                    if (offsetY > 0) {
                        int childCount = getChildCount();
                        if (childCount > 0) {
                            int top = this.getChildAt(0).getTop();
                            VPDetectable = this.getFirstVisiblePosition() == 0 && top >= this.getListPaddingTop();
                        } else {
                            // A grid with no children keeps the parent blocked in both directions.
                            VPDetectable = false;
                        }
                    } else {
                        int childCount = getChildCount();
                        if (childCount > 0) {
                            int count = getCount();
                            // First visible position plus child count is one past the last visible
                            // index. Example: 20 items, first visible 14 and 6 children give 20 >=
                            // 20, so if the last child's bottom is inside the bottom padding, the
                            // grid is at its end.
                            int lastVisablePos = getFirstVisiblePosition() + childCount;
                            int lastElementHeight = this.getChildAt(childCount - 1).getBottom();
                            int listHeight = this.getHeight();
                            VPDetectable = lastVisablePos >= count && lastElementHeight <= listHeight - this.getListPaddingBottom();
                        } else {
                            VPDetectable = false;
                        }
                    }
                } else {
                    // Movement that is no more vertical than horizontal, including equal movement,
                    // always frees the parent.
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
