/*
 * Click handler for one ImagePagerAdapter page: on a tap it measures the page's ImageView on
 * screen and passes the page index and a FullImageInfo with that position and size to the
 * adapter's listener.
 */
package com.calverex.paymodule.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calverex.common.bean.FullImageInfo;

final class ImagePageClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;
    final ImageView view;
    final int index;

    ImagePageClickListener(ImagePagerAdapter owner, ImageView view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onClick(View clicked) {
        // The info is built only when a listener exists, and is passed on to it with the index.
        if(this.owner.listener != null) {
            // getLocationOnScreen fills in the x and then the y of the view's top-left corner in
            // screen pixels, and the adjustments below are applied to those raw values.
            int[] location = new int[2];
            this.view.getLocationOnScreen(location);
            FullImageInfo info = new FullImageInfo();
            info.setLocationX(location[0]);
            info.setLocationY(location[1] - 420);
            info.setWidth(this.view.getWidth());
            info.setHeight(this.view.getHeight() << 1);
            this.owner.listener.onImageClick(this.index, info);
        }

    }
}
