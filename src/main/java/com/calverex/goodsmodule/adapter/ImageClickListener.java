/*
 * Opens the ImagePreview viewer over all of the adapter's images, starting at the tapped one.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

import cc.shinichi.library.ImagePreview;

import com.calverex.goodsmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类介绍：评价图片的点击事件监听器
 */
final class ImageClickListener implements View.OnClickListener {
    final ImageAdapter.ImageViewHolder holder;
    final ImageAdapter outer;

    ImageClickListener(ImageAdapter.ImageViewHolder holder, ImageAdapter outer) {
        this.holder = holder;
        this.outer = outer;
    }

    @Override
    public final void onClick(View v) {
        List<String> images = outer.items;
        // Indexes into the preview list built below, which has one entry per item in the same
        // order.
        int position = holder.getAdapterPosition();
        // 预览使用"!desc"格式的图片地址
        List<String> previewImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            previewImages.add(images.get(i) + "!desc");
        }
        // With items ["a", "b"] and a tap on the second, the viewer gets ["a!desc", "b!desc"] and
        // opens at "b!desc".
        ImagePreview.getInstance()
                .setContext(holder.context)
                .setIndex(position)
                .setImageList(previewImages)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowDownButton(true)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }
}
