/*
 * Sets the holder's ImageView height to targetHeight, truncated to whole pixels, and shows the
 * holder's bitmap; the view's layout params must be RecyclerView.LayoutParams or the cast fails.
 */
package com.calverex.common.widget.banner;

import android.support.v7.widget.RecyclerView;

/**
 * 设置ImageView的高度并显示图片
 */
final class ImageSizeTask implements Runnable {
    final RecyclerViewBanner.ImageHolder holder;
    final float targetHeight;
    ImageSizeTask(RecyclerViewBanner.ImageHolder holder, float targetHeight) {
        this.holder = holder;
        this.targetHeight = targetHeight;
    }
    @Override
    public final void run() {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.imageView.getLayoutParams();
        params.height = (int) targetHeight;
        holder.imageView.setLayoutParams(params);
        holder.imageView.setImageBitmap(holder.bitmap);
    }
}
