/*
 * Loads one image for a SingleImageHolder and writes the result into that holder: first the
 * bitmap, then the view tag with the source URL, then a resize. The task reads the holder and bean
 * given to its constructor only when run, and Picasso's synchronous get() throws
 * IllegalStateException on the main thread.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.io.IOException;

/**
 * Runs off the main thread because Picasso's get() loads synchronously and blocks until the bitmap
 * arrives.
 */
final class SingleImageLoadTask implements Runnable {
    /**
     * The holder receives the bitmap and is resized in place; the task keeps a reference to it
     * until run finishes.
     */
    final SingleImageHolder holder;
    final GoodsHomeBean.ListsBean bean;

    SingleImageLoadTask(SingleImageHolder holder, GoodsHomeBean.ListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
        try {
            // The "!desc" suffix is appended to the image URL; the tag lets the holder's
            // requestTag cancel or pause this request as a group.
            holder.bitmap = Picasso.get()
                    .load(bean.getImg() + "!desc")
                    .config(Bitmap.Config.RGB_565)
                    .tag(holder.requestTag)
                    .get();
            // The view tag records which URL the bitmap came from, set only after the load
            // succeeds.
            holder.image.setTag(bean.getImg());
            holder.resizeImage();
        } catch (IOException e) {
            // On a failed load the holder keeps its previous bitmap and no resize is triggered.
            e.printStackTrace();
        }
    }
}
