/*
 * Wires up a PullUpToLoadMore once it is laid out, writing straight into its fields. run() casts
 * the first two children to CommodityDetailsScrollView and registers a listener on each. Those
 * listeners then keep the canPullUp and canPullDown flags on the shared PullUpToLoadMore current
 * as the pages scroll.
 */
package com.calverex.common.widget.verticalslide;

import android.view.ViewConfiguration;

/**
 * Runs once the layout is done: takes the two pages (the first two children), lets the upper page
 * report when it reaches its bottom and the lower one when it is back at its top, and sets the
 * offset of the lower page and the drag threshold.
 */
final class PullUpToLoadMoreInitTask implements Runnable {
    final PullUpToLoadMore loadMore;

    PullUpToLoadMoreInitTask(PullUpToLoadMore loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        // Both children must be CommodityDetailsScrollView, or the cast throws ClassCastException;
        // any children after the second are ignored.
        loadMore.scrollView = (CommodityDetailsScrollView) loadMore.getChildAt(0);
        loadMore.contentView = (CommodityDetailsScrollView) loadMore.getChildAt(1);
        loadMore.scrollView.setScrollListener(new UpperPageListener(loadMore));
        loadMore.contentView.setScrollListener(new LowerPageListener(loadMore));
        // getBottom() only means something once the child is laid out; it gives the upper page's
        // bottom edge within the parent.
        loadMore.pullOffset = loadMore.scrollView.getBottom();
        // The system touch slop in pixels, scaled for this device.
        loadMore.pullThreshold = ViewConfiguration.get(loadMore.getContext()).getScaledTouchSlop();
    }

    /**
     * The upper page allows the pull up only while it shows its bottom.
     */
    static final class UpperPageListener implements CommodityDetailsScrollView.ScrollListener {
        final PullUpToLoadMore loadMore;

        UpperPageListener(PullUpToLoadMore loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public final void onBottomReached() {
            loadMore.canPullUp = true;
        }

        /**
         * The upper page's scroll position is not used here; only the bottom events move
         * canPullUp.
         */
        @Override
        public final void onScrolled(int scrollY) {
        }

        @Override
        public final void onBottomLeft() {
            loadMore.canPullUp = false;
        }
    }

    /**
     * The lower page allows the pull back down only while it is scrolled to its top.
     */
    static final class LowerPageListener implements CommodityDetailsScrollView.ScrollListener {
        final PullUpToLoadMore loadMore;

        LowerPageListener(PullUpToLoadMore loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public final void onBottomReached() {
        }

        @Override
        public final void onScrolled(int scrollY) {
            // True only at exactly 0, so any scroll into the lower page blocks the pull back down.
            loadMore.canPullDown = scrollY == 0;
        }

        @Override
        public final void onBottomLeft() {
        }
    }
}
