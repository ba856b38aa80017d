package com.calverex.goodsmodule.view;

import cn.jzvd.JZVideoPlayer;

import com.calverex.common.widget.verticalslide.ScrollChangedListener;

final class VideoScrollListener2 implements ScrollChangedListener {
    final CommodityFragment fragment;

    VideoScrollListener2(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(int i) {
        // Filled with the view's on-screen x and y; only the y value at index 1 is checked.
        int[] iArr = new int[2];
        this.fragment.videoView.getLocationOnScreen(iArr);
        // Pause the video once it scrolls out of view, resume it when it comes back
        if (Math.abs(iArr[1]) > this.fragment.videoView.getLayoutParams().height) {
            // Only calls JZVideoPlayer.e() while m is 3, and only calls d() in the branch below
            // while m is 5; any other state is left alone.
            if (this.fragment.videoView.m == 3) {
                JZVideoPlayer.e();
            }
        } else if (this.fragment.videoView.m == 5) {
            JZVideoPlayer.d();
        }
    }
}
