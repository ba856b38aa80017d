/*
 * Feeds a RecyclerView a fixed eleven goods-comment rows. Position 0 gets the header view type and
 * the other ten get the item type. Only item rows inflate the comment layout, and binding does
 * nothing, so each row shows the layout as inflated. CommentHolder finds its views once when it is
 * built and gives the original-price text a strike-through.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.goodsmodule.R;

/**
 * 商品评论
 */

public final class CommentAdapter extends BaseListAdapter {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the constants minus 1, so the header is 0 and an item is 1. Only item
        // rows are built. The header path returns an empty placeholder view.
        if (viewType == CommentViewType.TYPE_ITEM - 1) {
            return new CommentHolder(inflater.inflate(R.layout.goods_home_page_comment_item, parent, false));
        }

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the blank header view.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 1 - 1 = 0 (header) and position 5 gives 2 - 1 = 1 (item).
        return position == 0 ? CommentViewType.TYPE_HEADER - 1 : CommentViewType.TYPE_ITEM - 1;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and reads no data list: one header row plus ten item rows.
        return 11;
    }

    static final class CommentViewType {

        public static final int TYPE_HEADER = 1;// 头部
        public static final int TYPE_ITEM = 2;// 常规

        private static final int[] types = new int[]{TYPE_HEADER,TYPE_ITEM};

        protected CommentViewType() {

        }
    }

    /**
     * View references are looked up once per holder here rather than on every bind.
     */
    final class CommentHolder extends BaseViewHolder {

        private TextView titleText;
        private TextView contentText;
        private TextView priceText;
        private TextView realPriceText;
        private TextView ringText;
        private ImageView image;
        private ImageView collectImage;

        public CommentHolder(View itemView) {
            super(itemView);
            titleText = findView(R.id.tv_title);
            contentText = findView(R.id.tv_content);
            priceText = findView(R.id.tv_price);
            realPriceText = findView(R.id.tv_real_price);
            image = findView(R.id.iv_img);
            collectImage = findView(R.id.iv_collect);
            ringText = findView(R.id.tv_ring);

            // Setting the flags this way replaces the text view's existing paint flags with the
            // strike-through flag alone, rather than adding to them.
            realPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }

}
