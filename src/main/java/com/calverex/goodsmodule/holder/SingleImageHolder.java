/*
 * Shows a section's first item as one full-width image. The holder's view is itself the ImageView,
 * given match-parent width and wrap-content height and stretched with FIT_XY. bindImage either
 * reuses a held bitmap whose address matches the view tag or starts SingleImageLoadTask on the
 * thread pool. resizeImage works out the height that keeps the bitmap's aspect ratio and posts
 * BitmapApplyTask to the main handler. Taps go through SingleImageClickListener.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.thread.ThreadPool;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

public final class SingleImageHolder extends BaseViewHolder {

    public ImageView image;

    private final int screenWidth = DisplayUtils.getScreenWidth(context);
    final GoodsHomeAdapter.HomeItemListener listener;
    final Object requestTag;

    /**
     * Current item, read by SingleImageClickListener when the image is tapped.
     */
    GoodsHomeBean.ListsBean bean;
    Bitmap bitmap;

    public SingleImageHolder(View view, GoodsHomeAdapter.HomeItemListener listener, Object requestTag) {
        super(view);
        image = (ImageView) view;
        RecyclerView.LayoutParams params =
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        this.listener = listener;
        this.requestTag = requestTag;
        image.setOnClickListener(new SingleImageClickListener(this));
    }

    public final void bindImage(GoodsHomeBean.ListBean section) {
        // Only the first item is used. An empty or null list clears the picture and returns.
        if (section.getLists() == null || section.getLists().size() == 0) {
            image.setImageDrawable(null);
            return;
        }
        bean = section.getLists().get(0);
        String tag = (String) image.getTag();
        // A held bitmap whose view tag matches the item's address is only resized again; otherwise
        // a new load starts.
        if (bitmap != null && bean.getImg().equals(tag)) {
            if (!bean.getImg().equals(tag)) {
                image.setImageDrawable(context.getResources().getDrawable(R.drawable.loading));
                loadImage(bean);
            } else {
                resizeImage();
            }
        } else {
            loadImage(bean);
        }
    }

    private void loadImage(GoodsHomeBean.ListsBean bean) {
        ThreadPool.getInstance().execute(new SingleImageLoadTask(this, bean));
    }

    /**
     * Needs bitmap to be set. Example: a 1080 px screen and a 750×300 bitmap give a ratio of 2.5
     * and a height of 432 px.
     */
    final void resizeImage() {
        float ration = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float height = screenWidth / ration;
        App.mainHandler.post(new BitmapApplyTask(this, height));
    }

}
