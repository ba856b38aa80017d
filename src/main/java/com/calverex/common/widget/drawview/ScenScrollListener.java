/*
 * Pages the scene list. onScrolled keeps ScenPopup.lastVisiblePosition current, and when scrolling
 * settles on the final item the listener is asked for the next page of the selected child
 * category.
 */
package com.calverex.common.widget.drawview;

import android.support.v7.widget.RecyclerView;

final class ScenScrollListener extends RecyclerView.OnScrollListener {
    final ScenPopup scenPopup;

    ScenScrollListener(ScenPopup scenPopup) {
        this.scenPopup = scenPopup;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // This fires only when scrolling goes idle, isAnimationStopped is false, and the last
            // visible index plus one equals the count, as with index 9 and 10 items. If hasMore is
            // false or no listener is set, the request is skipped.
            if (!scenPopup.scenAdapter.isAnimationStopped() &&
                    (scenPopup.lastVisiblePosition + 1) == scenPopup.scenAdapter.getItemCount()) {
                if (scenPopup.listener != null && scenPopup.hasMore) {
                    scenPopup.listener.onLoadMoreScens(scenPopup.childAdapter.getSelectedId());
                }
            }
            if (scenPopup.scenAdapter.isAnimationStopped()) {
                scenPopup.scenAdapter.getItemCount();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scenPopup.lastVisiblePosition = scenPopup.scenLayoutManager.findLastVisibleItemPosition();
    }
}
