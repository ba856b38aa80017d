/*
 * Makes a RecyclerView with a LinearLayoutManager snap one page at a time, where a page is one
 * full width or height of the view. The scroll listener adds each scroll into totalDx (vertical)
 * or totalDy (horizontal). The touch listener records these totals in startX/startY when a gesture
 * begins. When scrolling goes idle or a fling arrives, SnapFlingListener picks a target page and
 * runs a 200 ms ValueAnimator, whose listeners scroll step by step and then report the page.
 * attachToRecyclerView must run before resetState or smoothScrollToPage.
 */
package com.calverex.common.widget;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Used for 横向滚动或纵向滚动helper
 */
public final class PageSnapHelper {

    RecyclerView recyclerView = null;
    private SnapScrollListener scrollListener = new SnapScrollListener();
    private SnapFlingListener flingListener = new SnapFlingListener();
    /**
     * Sum of the dy values from onScrolled, i.e. the vertical scroll offset.
     */
    int totalDx = 0;
    /**
     * Sum of the dx values from onScrolled, i.e. the horizontal scroll offset.
     */
    int totalDy = 0;
    /**
     * startX/startY hold the offsets at the start of the current gesture, or after the last snap;
     * onFling derives the base page from them.
     */
    int startX = 0;
    int startY = 0;
    private int lastVisiblePosition = 0;
    /**
     * One of the Orientation constants; resetState sets it from the layout manager.
     */
    int orientation = Orientation.HORIZONTAL;
    /**
     * Created on the first onFling and reused after that.
     */
    ValueAnimator animator = null;
    private SnapTouchListener touchListener = new SnapTouchListener();
    /**
     * True until the first touch event of a gesture arrives, then false again until UP or CANCEL.
     */
    private boolean readyForDown = true;
    private LinearLayoutManager layoutManager;
    OnPositionChangedListener positionListener;

    public final void attachToRecyclerView(RecyclerView view) {
        if (view != null) {
            this.recyclerView = view;
            // The layout manager must be a LinearLayoutManager, otherwise this cast fails.
            this.layoutManager = (LinearLayoutManager) view.getLayoutManager();
            // Replaces any fling, scroll or touch listener already set on the view.
            view.setOnFlingListener(this.flingListener);
            view.setOnScrollListener(this.scrollListener);
            view.setOnTouchListener(this.touchListener);
            this.resetState();
        } else {
            throw new IllegalArgumentException("recycleView must be not null");
        }
    }

    public final void resetState() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Vertical is checked first, so a manager that can scroll both ways is treated as
            // vertical. With no layout manager, nothing changes.
            if (layoutManager.canScrollVertically()) {
                this.orientation = Orientation.VERTICAL;
            } else if (layoutManager.canScrollHorizontally()) {
                this.orientation = Orientation.HORIZONTAL;
            } else {
                this.orientation = Orientation.NONE;
            }

            // The cancel must come before zeroing. Cancelling a running animator fires
            // onAnimationEnd, which copies the totals into startX/startY; the zeroing afterwards
            // then leaves all four at 0.
            if (this.animator != null) {
                this.animator.cancel();
            }

            this.totalDx = this.totalDy = this.startX = this.startY = 0;
        }

    }

    public final void smoothScrollToPage(int page) {
        // Before any fling, onFling(0, 0) creates the animator and snaps to the current page. If
        // orientation is NONE, it returns early and the animator stays null, so nothing happens.
        if (animator == null) {
            this.flingListener.onFling(0, 0);
        }

        if (this.animator != null) {
            int startPosition;
            int endPosition;
            startPosition = orientation == Orientation.VERTICAL
                    ? this.totalDx
                    : this.totalDy;
            // The target is the page times the page size, for example page 2 with width 1080 gives
            // 2160. If that equals the current offset, no animation runs.
            endPosition = this.orientation == Orientation.VERTICAL
                    ? this.recyclerView.getHeight() * page
                    : this.recyclerView.getWidth() * page;
            if (startPosition != endPosition) {
                this.animator.setIntValues(startPosition, endPosition);
                this.animator.start();
            }
        }

    }

    public final void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    static final class Orientation {

        public static final int HORIZONTAL = 1;
        public static final int VERTICAL = 2;
        public static final int NONE = 3;

        protected Orientation() {
            super();
        }
    }

    public final class SnapFlingListener extends RecyclerView.OnFlingListener {

        /**
         * Lets the animator listeners reach the helper's shared state.
         */
        final PageSnapHelper helper = PageSnapHelper.this;

        @Override
        public final boolean onFling(int velocityX, int velocityY) {
            if (PageSnapHelper.this.orientation == Orientation.NONE) return false;
            int page = 0;
            int position;
            int finalPosition;
            if (PageSnapHelper.this.recyclerView.getHeight() != 0 && PageSnapHelper.this.recyclerView.getWidth() != 0) {
                // Integer division gives the page the gesture started on, for example startY 2160
                // with width 1080 gives page 2. A zero-sized view stays on page 0.
                page = PageSnapHelper.this.orientation == Orientation.VERTICAL
                        ? PageSnapHelper.this.startX / PageSnapHelper.this.recyclerView.getHeight()
                        : PageSnapHelper.this.startY / PageSnapHelper.this.recyclerView.getWidth();
            }

            if (PageSnapHelper.this.orientation == Orientation.VERTICAL) {
                position = PageSnapHelper.this.totalDx;
                // In vertical mode, any non-zero velocityY moves one page.
                if (velocityY < 0) {
                    --page;
                } else if (velocityY > 0) {
                    ++page;
                }

                finalPosition = page * PageSnapHelper.this.recyclerView.getHeight();
            } else {
                position = PageSnapHelper.this.totalDy;
                // In horizontal mode, the speed must exceed 400 in either direction. For example,
                // velocityX -800 from page 2 gives page 1 and finalPosition 1080.
                if (velocityX < -400) {
                    --page;
                } else if (velocityX > 400) {
                    ++page;
                }

                finalPosition = page * PageSnapHelper.this.recyclerView.getWidth();
            }

            if (finalPosition < 0) {
                finalPosition = 0;
            }

            // A running animation is cancelled before being retargeted. The animation always
            // starts from the current offset, not from startX/startY.
            if (PageSnapHelper.this.animator == null) {
                new ValueAnimator();
                PageSnapHelper.this.animator = ValueAnimator.ofInt(position, finalPosition);
                PageSnapHelper.this.animator.setDuration(200L);
                PageSnapHelper.this.animator.addUpdateListener(new PageSnapAnimatorUpdateListener(this));
                PageSnapHelper.this.animator.addListener(new PageSnapAnimatorEndListener(this));
            } else {
                PageSnapHelper.this.animator.cancel();
                PageSnapHelper.this.animator.setIntValues(position, finalPosition);
            }

            PageSnapHelper.this.animator.start();
            // Returning true consumes the fling, so RecyclerView does not run its own.
            return true;
        }
    }

    public final class SnapScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 0 is RecyclerView's idle state, which is reached after a drag ends without a
            // consumed fling.
            if (newState == 0 && PageSnapHelper.this.orientation != Orientation.NONE) {
                int finalVelocityX;
                int finalVelocityY;
                if (PageSnapHelper.this.orientation == Orientation.VERTICAL) {
                    finalVelocityX = 0;
                    // Moving more than half a page from the start picks a synthetic velocity of
                    // ±1000 toward the drag; anything less gives 0, which snaps back.
                    boolean isOver = Math.abs(PageSnapHelper.this.totalDx - PageSnapHelper.this.startX) > recyclerView.getHeight() / 2;
                    if (isOver) {
                        finalVelocityY = PageSnapHelper.this.totalDx - PageSnapHelper.this.startX >= 0 ? 1000 : -1000;
                    } else {
                        finalVelocityY = 0;
                    }
                } else {
                    finalVelocityY = 0;
                    boolean isOver = Math.abs(PageSnapHelper.this.totalDy - PageSnapHelper.this.startY) > recyclerView.getWidth() / 2;
                    if (isOver) {
                        // For example, with width 1080 a 600 px drag exceeds 540 and gives 1000.
                        // That is above the 400 threshold, so onFling moves to the next page.
                        finalVelocityX = PageSnapHelper.this.totalDy - PageSnapHelper.this.startY >= 0 ? 1000 : -1000;
                    } else {
                        finalVelocityX = 0;
                    }
                }
                PageSnapHelper.this.flingListener.onFling(finalVelocityX, finalVelocityY);
            }

        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The dy and dx values are added here, including the ones produced by the snap
            // animation's scrollBy calls.
            PageSnapHelper.this.totalDx += dy;
            PageSnapHelper.this.totalDy += dx;
            // lastVisiblePosition is updated only while a position listener is set.
            if (PageSnapHelper.this.positionListener != null && PageSnapHelper.this.lastVisiblePosition != PageSnapHelper.this.layoutManager.findLastVisibleItemPosition()) {
                PageSnapHelper.this.lastVisiblePosition = PageSnapHelper.this.layoutManager.findLastVisibleItemPosition();
            }
        }
    }

    public final class SnapTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Only the first event of each gesture records the start offsets.
            if (PageSnapHelper.this.readyForDown) {
                PageSnapHelper.this.readyForDown = false;
                PageSnapHelper.this.startX = PageSnapHelper.this.totalDx;
                PageSnapHelper.this.startY = PageSnapHelper.this.totalDy;
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                PageSnapHelper.this.readyForDown = true;
            }

            // Returns false so RecyclerView still handles the touch itself.
            return false;
        }
    }

}
