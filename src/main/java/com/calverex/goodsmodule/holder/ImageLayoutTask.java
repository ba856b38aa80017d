/*
 * Main-thread step of a grid image load. It sets the image view's width to one column's share of
 * the screen width and its height to the value precomputed by resizeImage, then shows the holder's
 * bitmap.
 */
package com.calverex.goodsmodule.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

final class ImageLayoutTask implements Runnable {
    final GoodsGridHolder.GridImageAdapter.GridImageHolder holder;
    final ImageView image;
    final float scale;

    ImageLayoutTask(GoodsGridHolder.GridImageAdapter.GridImageHolder holder,
                    ImageView image,
                    float scale) {
        this.holder = holder;
        this.image = image;
        this.scale = scale;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = holder.getImageAdapter().getGridHolder().screenWidth / holder.getImageAdapter().columns;
        // The float height is truncated to whole pixels.
        params.height = (int) scale;
        image.setLayoutParams(params);
        image.setImageBitmap(holder.bitmap);
    }
}
