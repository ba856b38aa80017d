/*
 * Background step of a grid image load. It fetches the item's image synchronously with Picasso,
 * stores it in the holder, and tags the view with the plain image address that bindImage compares
 * against. It then calls resizeImage, which posts the layout change to the main thread.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.io.IOException;

final class ImageLoadTask implements Runnable {
    final GoodsGridHolder.GridImageAdapter.GridImageHolder holder;
    final GoodsHomeBean.ListsBean bean;
    final ImageView image;

    ImageLoadTask(GoodsGridHolder.GridImageAdapter.GridImageHolder holder,
                  GoodsHomeBean.ListsBean bean,
                  ImageView image) {
        this.holder = holder;
        this.bean = bean;
        this.image = image;
    }

    @Override
    public final void run() {
        try {
            // RGB_565 uses half the memory of ARGB_8888 and keeps no alpha. An IOException leaves
            // the bitmap and the tag unchanged.
            holder.bitmap = Picasso.get().load(bean.getImg() + "!desc").config(Bitmap.Config.RGB_565).tag(holder.getImageAdapter().getGridHolder().requestTag).get();
            image.setTag(bean.getImg());
            holder.resizeImage(image);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
