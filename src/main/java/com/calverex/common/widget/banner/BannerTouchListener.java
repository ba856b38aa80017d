/*
 * Pauses a BannerView's auto-play while its pager is touched: a press removes the pending 1000
 * message, and a release or cancel queues a new one after loopIntervalMs.
 */
package com.calverex.common.widget.banner;

import android.view.MotionEvent;
import android.view.View;

/**
 * 封装了ViewPager的触摸监听事件
 */
final class BannerTouchListener implements View.OnTouchListener {
    final BannerView banner;
    BannerTouchListener(BannerView banner) {
        this.banner = banner;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (null != banner.autoPlayHandler && banner.autoPlayHandler.hasMessages(1000)){
                    banner.autoPlayHandler.removeMessages(1000);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (null != banner.autoPlayHandler){
                    banner.autoPlayHandler.sendEmptyMessageDelayed(1000, BannerView.loopIntervalMs);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe.
        return false;
    }
}
