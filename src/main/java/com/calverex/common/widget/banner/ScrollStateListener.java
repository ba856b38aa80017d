/*
 * Scroll listener for a RecyclerViewBanner that acts only when scrolling stops and exactly one
 * item is visible. If that item differs from the stored position, it stores it, refreshes the
 * indicator, and restarts auto-scroll when autoPlay and pendingAutoPlay are both set.
 */
package com.calverex.common.widget.banner;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ScrollStateListener extends RecyclerView.OnScrollListener {
    final RecyclerViewBanner banner;
    ScrollStateListener(RecyclerViewBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState){
            case RecyclerView.SCROLL_STATE_IDLE:
                int firstVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (firstVisible == lastVisible){
                    // AutoScrollTask sets position before it scrolls, so its own steps arrive here
                    // unchanged and do not restart auto-scroll; only user swipes pass this check.
                    if (banner.position != lastVisible){
                        banner.position = lastVisible;
                        banner.updateIndicator();
                        if (banner.autoPlay){
                            if (banner.pendingAutoPlay){
                                banner.startAutoScroll();
                            }
                        }
                    }
                }
                break;
        }
    }
}
