/*
 * Runnable that resizes a holder's image view to a given height and then shows the holder's bitmap
 * in it, so the row is laid out at that height.
 */
package com.calverex.goodsmodule.holder;

import android.support.v7.widget.RecyclerView;

final class BitmapApplyTask implements Runnable {
    final SingleImageHolder holder;
    final float height;

    BitmapApplyTask(SingleImageHolder holder, float height) {
        this.holder = holder;
        this.height = height;
    }

    @Override
    public final void run() {
        // The cast requires the image's layout params to be RecyclerView.LayoutParams; the int
        // cast truncates, so a height of 240.7 becomes 240.
        RecyclerView.LayoutParams imageParam = (RecyclerView.LayoutParams) holder.image.getLayoutParams();
        imageParam.height = (int) height;
        holder.image.setLayoutParams(imageParam);
        holder.image.setImageBitmap(holder.bitmap);
    }
}
