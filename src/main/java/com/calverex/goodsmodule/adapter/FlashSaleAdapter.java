/*
 * Shows flash-sale products in a row, with each cell sized to a third of the screen width. For
 * each GoodsHomeBean.DlistBean it loads the image with the extra object as tag. It reads a
 * FlashSaleBean from the item's ext JSON to pick the sale price, and shows the regular price
 * struck through. Taps go through FlashSaleClickListener, which reaches this adapter's listener
 * through the holder's flashSaleAdapter field.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * 类介绍： 限时抢购的列表适配器
 */
public final class FlashSaleAdapter extends BaseListAdapter<GoodsHomeBean.DlistBean> {

    /**
     * 额外传入的参数
     */
    private Object extra;
    /**
     * Read once in the constructor; the cell width and the image height are both a third of it.
     */
    private final int screenWidth;

    /**
     * 构造函数
     */
    public FlashSaleAdapter(Context context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.goods_seckill_goods_item_layout, parent, false);
        return new FlashSaleViewHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlashSaleViewHolder itemHolder = (FlashSaleViewHolder) holder;

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemHolder.itemView.getLayoutParams();
        // Integer division: on a 1080-pixel-wide screen each cell is 360 pixels wide, so three
        // cells fill the row.
        lp.width = screenWidth / 3;

        GoodsHomeBean.DlistBean data = items.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.image.getLayoutParams();
        // Matches the cell width, so on that 1080-pixel screen the image is 360 pixels high and
        // square.
        layoutParams.height = screenWidth / 3;

        ImageLoader.getInstance();
        ImageLoader.loadImageWithTag(data.getImg() + "!240px", extra, itemHolder.image);
        // The ext string carries the flash-sale data. Its price, when non-empty, replaces the
        // item's own price as the displayed new price.
        FlashSaleBean parentBean = JsonUtils.fromJson(data.getExt(), FlashSaleBean.class);
        if (TextUtils.isEmpty(parentBean.getPrice())) {
            itemHolder.newPriceView.setText("¥ " + data.getPrice());
        } else {
            itemHolder.newPriceView.setText("¥ " + parentBean.getPrice());
        }
        // Always the item's own price, so when the flash price is empty both views show the same
        // value.
        itemHolder.oldPriceView.setText("¥ " + data.getPrice());
        itemHolder.oldPriceView.setVisibility(View.VISIBLE);
        itemHolder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener is made on each bind. It reads the holder's adapter position at click
        // time, not the position passed here.
        itemHolder.itemView.setOnClickListener(new FlashSaleClickListener(itemHolder));


    }

    /**
     * 设置额外的数据参数
     */
    public final void setExtra(Object extra) {
        // Read at each bind, so it only tags images loaded after this call.
        this.extra = extra;
    }

    /**
     * 限时抢购列表项持有者
     */
    public final class FlashSaleViewHolder extends BaseViewHolder {

        /**
         * Lets FlashSaleClickListener, a separate top-level class, reach this adapter's listener.
         */
        final FlashSaleAdapter flashSaleAdapter = FlashSaleAdapter.this;

        public ImageView image;
        public TextView newPriceView;
        public TextView oldPriceView;
        public View itemView;

        /**
         * 构造函数
         */
        public FlashSaleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.img1);
            newPriceView = (TextView) itemView.findViewById(R.id.new_price_tv1);
            oldPriceView = (TextView) itemView.findViewById(R.id.old_price_tv1);
            image.setEnabled(false);

            image.setEnabled(false);
            newPriceView.setEnabled(false);
            oldPriceView.setEnabled(false);
        }
    }

}
