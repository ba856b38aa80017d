/*
 * Pages the lamp list. onScrolled keeps LampPopup.lastVisiblePosition current, and when scrolling
 * settles on the final item the listener is asked for the next page of the selected title.
 */
package com.calverex.common.widget.drawview;

import android.support.v7.widget.RecyclerView;

final class LampScrollListener extends RecyclerView.OnScrollListener {
    final LampPopup lampPopup;

    LampScrollListener(LampPopup lampPopup) {
        this.lampPopup = lampPopup;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This fires only when scrolling goes idle, isAnimationStopped is false, and the last
            // visible index plus one equals the count, as with index 19 and 20 items. If hasMore
            // is false or no listener is set, the request is skipped.
            if (!lampPopup.lampAdapter.isAnimationStopped() &&
                    (lampPopup.lastVisiblePosition + 1) == lampPopup.lampAdapter.getItemCount()) {
                if (lampPopup.listener != null && lampPopup.hasMore) {
                    lampPopup.listener.onLoadMoreLamps(lampPopup.titleAdapter.getSelectedId());
                }
            }
            if (lampPopup.lampAdapter.isAnimationStopped()) {
                lampPopup.lampAdapter.getItemCount();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lampPopup.lastVisiblePosition = lampPopup.lampLayoutManager.findLastVisibleItemPosition();
    }
}
