/*
 * Downloads an image synchronously through Picasso's get(), so it must run off the main thread,
 * and decodes it as RGB_565 under the banner's requestTag. The bitmap is applied only if the
 * ImageView's tag still equals this URL, because a recycled view may have been rebound during the
 * download.
 */
package com.calverex.common.widget.banner;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * 后台任务：加载图片 -- 对网络数据的操作需要在非主线程中进行
 */
final class ImageLoadTask implements Runnable {
    final RecyclerViewBanner.ImageHolder holder;
    final String imageUrl;
    ImageLoadTask(RecyclerViewBanner.ImageHolder holder, String imageUrl) {
        this.holder = holder;
        this.imageUrl = imageUrl;
    }
    @Override
    public final void run() {
        try {
            holder.bitmap = Picasso.get().load(imageUrl).config(Bitmap.Config.RGB_565).tag(holder.banner.requestTag).get();
            if (holder.bitmap != null){
                // 将下载好的图片根据tag加载到不同的ImageView中
                String currentTag = (String) holder.imageView.getTag();
                if (TextUtils.equals(currentTag, imageUrl)){
                    holder.applyBitmap();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
