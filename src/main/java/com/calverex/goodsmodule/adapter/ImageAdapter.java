/*
 * Adapter for a review's image thumbnails, where each item is an image URL string. Each holder
 * loads its URL with the "!360px" suffix. It also gets an ImageClickListener that opens a preview
 * over the whole list.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;

/**
 * 类介绍：评价图片列表的适配器
 */
public final class ImageAdapter extends BaseListAdapter<String> {

    /**
     * 构造函数
     */
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(inflater.inflate(R.layout.goods_evaluate_holder_img_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageViewHolder) holder).onBind(position);
    }

    /**
     * 图片列表项持有者
     */
    final class ImageViewHolder extends BaseViewHolder {
        private final ImageView image;

        /**
         * 构造函数
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) findView(R.id.iv);
            // One listener per holder, created once. It reads the holder's adapter position at
            // click time, so it follows the holder when it is rebound to another position.
            image.setOnClickListener(new ImageClickListener(this, ImageAdapter.this)
            );
        }

        /**
         * 绑定数据
         */
        @Override
        public final void onBind(int position) {
            ImageLoader.getInstance();
            // The suffix is added to the raw URL; ImageClickListener appends "!desc" to the same
            // raw URL for the preview.
            ImageLoader.loadImageNoFit(items.get(position) + "!360px", image);
        }

    }

}
