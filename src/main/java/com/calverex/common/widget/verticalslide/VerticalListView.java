/*
 * ListView that lets its parent take a gesture only when the list cannot use it. ACTION_DOWN
 * stores the start point and blocks parent interception. Each ACTION_MOVE then frees the parent
 * for mostly horizontal moves, or for vertical drags toward an edge the list has already reached,
 * judged from the first and last child views and the list padding. Each event is also handled by
 * the list itself.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VerticalListView extends ListView {
    private float downX;
    private float downY;

    public VerticalListView(Context context) {
        this(context, null);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking here makes the list, not the parent, own the start of every gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getX() - downX;
                final float offsetY = ev.getY() - downY;
                boolean VPDetectable;
                // 纵向滑动 > 横向滑动
                if (Math.abs(offsetY) > Math.abs(offsetX)) {
                    // Finger moving down: the top is reached when position 0 is visible and the
                    // first child's top is at or below the top padding.
                    if (offsetY > 0) {
                        int childCount = getChildCount();
                        if (childCount > 0) {
                            int top = this.getChildAt(0).getTop();
                            VPDetectable = this.getFirstVisiblePosition() == 0 && top >= this.getListPaddingTop();
                        } else {
                            // With no children the parent stays blocked.
                            VPDetectable = false;
                        }
                    } else {
                        int childCount = getChildCount();
                        if (childCount > 0) {
                            int count = getCount();
                            // One past the last visible index. Example: 50 items, first visible 45
                            // and 5 children give 50 >= 50, so the list is at its end if the last
                            // child's bottom is inside the bottom padding.
                            int lastVisablePos = getFirstVisiblePosition() + childCount;
                            int lastElementHeight = this.getChildAt(childCount - 1).getBottom();
                            int listHeight = this.getHeight();
                            VPDetectable = lastVisablePos >= count && lastElementHeight <= listHeight - this.getListPaddingBottom();
                        } else {
                            VPDetectable = false;
                        }
                    }
                } else {
                    // Horizontal or equal movement always frees the parent.
                    VPDetectable = true;
                }
                // This is decided again on every move, so a drag that reaches an edge partway
                // through lets the parent take over from then on.
                if (VPDetectable) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
