/*
 * Shows a list of after-sale image URLs, one ImageView per row, each loaded with a "!360px"
 * suffix. Clicks on the image go to an ImageClickListener that is given the holder and this
 * adapter.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;

/**
 * 查看售后图片
 */

public final class ImageAdapter extends BaseListAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.order_img_item, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ImageViewHolder rows are bound, and onCreateViewHolder creates nothing else.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).onBind(position);
        }
    }

    final class ImageViewHolder extends BaseViewHolder {

        private ImageView imageView;
        /**
         * Set on each bind to the row's path without the size suffix; it is package-visible, like
         * the holder passed to ImageClickListener.
         */
        String imagePath;

        /**
         * 构造函数
         * @param itemView View
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) findView(R.id.iv);

            imageView.setOnClickListener(new ImageClickListener(this, ImageAdapter.this));
        }

        @Override public void onBind(int position) {
            // The base onBind runs first, then the path is stored and the image is loaded.
            super.onBind(position);
            imagePath = items.get(position);
            ImageLoader.getInstance().loadImageFit(items.get(position) + "!360px", imageView);
        }
    }
}
