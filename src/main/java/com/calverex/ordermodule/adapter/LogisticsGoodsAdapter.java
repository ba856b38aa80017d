/*
 * Shows the goods in a shipment as rows of product image and quantity. Each row is bound straight
 * from the GoodsBean at its position and has no click handling.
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
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

/**
 * 物流信息商品
 */

public final class LogisticsGoodsAdapter extends BaseListAdapter<LogisticsInfoBean.GoodsBean> {

    public LogisticsGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Every view type gets the same goods holder, so onBindViewHolder can cast without checking.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LogisticsGoodsViewHolder(inflater.inflate(R.layout.order_goods_item_layout, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsGoodsViewHolder viewHolder = (LogisticsGoodsViewHolder) holder;
        viewHolder.onBind(position);
    }

    public final class LogisticsGoodsViewHolder extends BaseViewHolder {

        public View itemView;
        public ImageView imageView;
        public TextView amountText;

        public LogisticsGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            amountText = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override public void onBind(int i) {
            LogisticsInfoBean.GoodsBean bean = items.get(i);
            // The image URL gets the "!240px" suffix, smaller than the "!360px" used in the order
            // and after-sale lists.
            ImageLoader.getInstance().loadImageNoFit(bean.getImg() + "!240px", imageView);
            // The quantity follows a fixed "数量：" label, so an amount of 2 reads "数量：2".
            amountText.setText("数量：" + bean.getAmount());
        }
    }
}
