/*
 * Keeps the commodity page's video in step with scrolling. On every scroll change it measures
 * where the fragment's player sits on screen and pauses or resumes playback through
 * JZVideoPlayer's static calls. It reads the player's currentState field directly, so it acts on
 * whatever player the fragment holds at that moment.
 */
package com.calverex.goodsmodule.view;

import cn.jzvd.JZVideoPlayer;

import com.calverex.common.widget.verticalslide.ScrollChangedListener;

final class CommodityVideoScrollListener implements ScrollChangedListener {
    /**
     * Read on each scroll for its videoPlayer.
     */
    final CommodityFragment fragment;

    CommodityVideoScrollListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(int i) {
        // Filled with the view's on-screen x and y; only the y value at index 1 is checked.
        int[] iArr = new int[2];
        // The scroll amount passed in is ignored. For example, a player whose top is at y = -400
        // with a height of 300 counts as out of view, because 400 > 300.
        this.fragment.videoPlayer.getLocationOnScreen(iArr);
        // Pause the video once it scrolls out of view, resume it when it comes back
        if (Math.abs(iArr[1]) > this.fragment.videoPlayer.getLayoutParams().height) {
            // Only pauses while the state is 3 (playing), and only resumes in the branch below while
            // it is 5 (paused); any other state is left alone.
            if (this.fragment.videoPlayer.currentState == 3) {
                JZVideoPlayer.goOnPlayOnPause();
            }
        } else if (this.fragment.videoPlayer.currentState == 5) {
            JZVideoPlayer.goOnPlayOnResume();
        }
    }
}
