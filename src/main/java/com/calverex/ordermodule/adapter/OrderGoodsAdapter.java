/*
 * Shows the items of a store order. Each row binds one OrderItemBean to its image, title, spec,
 * count and price views. The rows are display-only and have no click handling.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;

/**
 * 订单商品列表Adapter
 */

public final class OrderGoodsAdapter extends BaseListAdapter<StoreOrderDetailBean.OrderItemBean> {

    public OrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderGoodsViewHolder(inflater.inflate(R.layout.order_detail_item_goods_holder, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips any holder of another type; onCreateViewHolder only creates
        // OrderGoodsViewHolder.
        if (holder instanceof OrderGoodsViewHolder) {
            ((OrderGoodsViewHolder) holder).onBind(position);
        }
    }

    private final class OrderGoodsViewHolder extends BaseViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView priceText;
        public TextView specText;
        public TextView countText;
        private StoreOrderDetailBean.OrderItemBean orderItem;

        public OrderGoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            // The spec text lives under the tv_style id.
            specText = (TextView) itemView.findViewById(R.id.tv_style);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override public void onBind(int position) {
            // The base onBind runs before the fields are filled.
            super.onBind(position);
            orderItem = items.get(position);
            // Loaded with fit and the "!360px" suffix, like the after-sale record rows.
            ImageLoader.getInstance().loadImageFit(orderItem.getImg() + "!360px", imageView);
            titleText.setText(orderItem.getTitle());
            specText.setText(orderItem.getSpec());
            // Count and price get their prefixes here: amount 2 and price 19.90 show "x2" and
            // "¥19.90".
            countText.setText("x" + orderItem.getAmount());
            priceText.setText("¥" + orderItem.getPrice());
        }
    }
}
