/*
 * Advances a RecyclerViewBanner one position per run and reposts itself after autoPlayDelay, so it
 * repeats until it is removed from the handler.
 */
package com.calverex.common.widget.banner;

final class AutoScrollTask implements Runnable {
    final RecyclerViewBanner banner;
    AutoScrollTask(RecyclerViewBanner banner) {
        this.banner = banner;
    }
    @Override
    public final void run() {
        banner.recyclerView.smoothScrollToPosition(++banner.position);
        if (banner.autoPlay){
            banner.updateIndicator();
        }
        banner.handler.postDelayed(this, banner.autoPlayDelay);
    }
}
