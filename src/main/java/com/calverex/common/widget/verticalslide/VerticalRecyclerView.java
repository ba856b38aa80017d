/*
 * RecyclerView that lets its parent intercept a drag only when the drag is mostly horizontal or
 * the list is already at the end it is dragged toward. Each dispatched event first refreshes the
 * first and last visible adapter positions from the LayoutManager. ACTION_DOWN then blocks the
 * parent, and each ACTION_MOVE sets the parent's disallow flag from those positions and the edge
 * child views. atTop and atBottom keep the last result for each direction. A LayoutManager must be
 * set before any touch arrives.
 */
package com.calverex.common.widget.verticalslide;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Description:处理横向列表和纵向列表的手势冲突问题
 */
public class VerticalRecyclerView extends RecyclerView {
    private float downX;
    private float downY;
    // 最后一个可见的position
    private int lastVisiblePosition;
    // 第一个可见的Position
    private int firstVisiblePosition;
    // 最后一个可见的Position如果是 StaggeredGridLayoutManager
    private int[] lastVisiblePositions;
    /**
     * Per-span first visible positions, sized together with lastVisiblePositions.
     */
    private int[] firstVisiblePositions;
    // 是否滚动到最顶部
    private boolean atTop;
    // 是否滚动到最底部
    private boolean atBottom;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = true;
        boolean VPDetectable;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (null == layoutManager) {
            // Thrown on every touch while no LayoutManager is set. Other LayoutManager types are
            // not rejected; they leave the positions from the previous event.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, "
                    + "GridLayoutManager and StaggeredGridLayoutManager");
        } else {
            // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of
            // it; both branches make the same calls.
            if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The arrays are sized from the span count and sized again whenever spanCount
                // changes.
                if (null == lastVisiblePositions
                        || lastVisiblePositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
                // The last visible item is the largest value over all spans, so spans {17, 19}
                // give 19.
                int maxlastpos = lastVisiblePositions[0];
                for (int value : lastVisiblePositions) {
                    if (value >= maxlastpos) {
                        maxlastpos = value;
                    }
                }
                lastVisiblePosition = maxlastpos;

                // The first visible item is the smallest value over all spans, so spans {0, 2}
                // give 0.
                int minFirstpos = firstVisiblePositions[0];
                for (int value : firstVisiblePositions) {
                    if (value < minFirstpos) {
                        minFirstpos = value;
                    }
                }
                firstVisiblePosition = minFirstpos;
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks the parent at the start of each gesture, so the list receives the first
                // moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                result = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetX = ev.getX() - downX;
                final float offsetY = ev.getY() - downY;
                // 纵向滑动 > 横向滑动
                if (Math.abs(offsetY) > Math.abs(offsetX)) {
                    if (offsetY > 0) {
                        View firstView = getChildAt(0);
                        // The top counts as reached when position 0 is visible and its view's top
                        // is at or below 0. Padding is not considered here, unlike in the list and
                        // grid versions.
                        if (firstVisiblePosition == 0 && firstView.getTop() >= 0) {
                            VPDetectable = true;
                        } else {
                            VPDetectable = false;
                        }
                        atTop = VPDetectable;
                    } else {
                        int childCount = layoutManager.getChildCount();
                        int totalCount = layoutManager.getItemCount();
                        View lastView = getChildAt(getChildCount() - 1);
                        // Example: 30 items and last visible position 29 satisfy 29 >= 29, so the
                        // list is at its end if the last child's bottom is within the view height.
                        if (childCount > 0 && lastVisiblePosition >= totalCount - 1 && lastView.getBottom() <= getHeight()) {
                            VPDetectable = true;
                        } else {
                            VPDetectable = false;
                        }
                        // Records the bottom result only for upward drags; a downward drag updates
                        // atTop instead.
                        atBottom = VPDetectable;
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
                // Every event is still passed to the RecyclerView, whichever way the flag was set.
                result = super.dispatchTouchEvent(ev);
                break;
            default:
                result = super.dispatchTouchEvent(ev);
                break;
        }
        return result;
    }
}
