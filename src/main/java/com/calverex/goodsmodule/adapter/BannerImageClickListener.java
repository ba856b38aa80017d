/*
 * Click handler made for each banner image, holding the adapter, the image view and the image's
 * index. A click does nothing unless the adapter has a listener. Otherwise it reads the view's
 * on-screen position and size into a new FullImageInfo, adjusted as noted below, and passes it on
 * with the index.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calverex.common.bean.FullImageInfo;

/**
 * Records the tapped banner image's screen location and size in a FullImageInfo and hands it to
 * the adapter's listener with the image's index.
 */
final class BannerImageClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    final ImageView view;
    final int index;

    BannerImageClickListener(BannerPagerAdapter adapter, ImageView view, int index) {
        this.adapter = adapter;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // getLocationOnScreen fills x at index 0 and y at index 1.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            // The Y location is shifted up by 420 px and the height doubled (200 px becomes 400)
            // before they are stored.
            fullImageInfo.setLocationY(location[1] - 420);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight() << 1);
            adapter.listener.onImageClick(index, fullImageInfo);
        }
    }
}
