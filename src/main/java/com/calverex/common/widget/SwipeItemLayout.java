package com.calverex.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单条目: the first child fills the row, the other children (the menu) sit to its right and
 * are revealed by swiping the row left. Rows of a RecyclerView swipe once the list has an
 * {@link OnSwipeItemTouchListener}.
 */
public class SwipeItemLayout extends ViewGroup implements ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The width of the menu, which is how far the row can slide.
     */
    public int getScrollRange() {
        int range = 0;
        for (int i = 1; i < getChildCount(); i++) {
            range += getChildAt(i).getMeasuredWidth();
        }
        return range;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getScrollRange());
    }

    public void close() {
        smoothScrollTo(0);
    }

    void smoothScrollTo(int x) {
        stopAnimation();
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(250);
        animator.addUpdateListener(this);
        animator.start();
    }

    void dragTo(int x) {
        stopAnimation();
        scrollTo(Math.max(0, Math.min(x, getScrollRange())), 0);
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scrollTo((Integer) animation.getAnimatedValue(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeightSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + childWidth, height);
            left += childWidth;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed.
        stopAnimation();
        scrollTo(0, 0);
    }

    /**
     * The touch listener a list takes to make its SwipeItemLayout rows swipe.
     */
    public interface OnSwipeListener extends RecyclerView.OnItemTouchListener {
    }

    /**
     * Drags the touched row sideways; on release it opens when more than half the menu shows and
     * closes otherwise. Only one row stays open: touching elsewhere closes it first.
     */
    public static class OnSwipeItemTouchListener implements OnSwipeListener {

        private final int touchSlop;
        private SwipeItemLayout touchedItem;
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        private int downScrollX;
        private boolean dragging;
        private boolean closingOther;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    closingOther = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                        closingOther = true;
                        return true;
                    }
                    downScrollX = touchedItem == null ? 0 : touchedItem.getScrollX();
                    // A tap on the visible part of an open row closes it instead of clicking it.
                    if (touchedItem != null && touchedItem.isOpen()
                            && e.getX() < touchedItem.getRight() - touchedItem.getScrollX()) {
                        touchedItem.close();
                        openItem = null;
                        closingOther = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            return dragging || closingOther;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (closingOther || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touchedItem.dragTo((int) (downScrollX - (e.getX() - downX)));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (touchedItem.getScrollX() > touchedItem.getScrollRange() / 2) {
                        touchedItem.open();
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                        openItem = null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * The same listener under the name some lists use.
     */
    public static class SwipeTouchListener extends OnSwipeItemTouchListener {

        public SwipeTouchListener(Context context) {
            super(context);
        }
    }
}
