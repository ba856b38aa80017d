/*
 * List adapter for the goods in a delivery parcel that shows either the first five goods or the
 * whole list. A collapsed flag drives getItemCount, and each new list passed to setItems turns
 * collapsing back on. setCollapsed redraws every row. GoodsViewHolder fills each row from the
 * ParcelGoodsBean at its position: image, title, price with a yuan sign, amount and spec.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderDetailsBean.ParcelGoodsBean;

import java.util.List;

/**
 * 描述：发货单商品列表 Adapter
 */
public final class ParcelGoodsAdapter extends BaseListAdapter<ParcelGoodsBean> {


    /**
     * Only getItemCount reads this flag; it is changed through setCollapsed so the list is
     * redrawn.
     */
    private boolean collapsed;

    public ParcelGoodsAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 重写父类方法，加入控制是否折叠的逻辑
     *
     * @param items 商品list
     */
    @Override
    public void setItems(List<ParcelGoodsBean> items) {
        super.setItems(items);
        // Resets to collapsed for each new list, which also triggers the full redraw that the new
        // items need.
        setCollapsed(true);
    }

    @Override
    public int getItemCount() {
        // An empty or missing list falls back to the base adapter's empty count instead of the
        // five-row limit.
        if (items == null || items.size() <= 0) {
            return getEmptyCount();
        }

        if (collapsed) {
            // Caps the rows at five: 3 goods show 3 rows, and 8 goods show 5.
            return items.size() <= 5 ? items.size() : 5;
        }

        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_details_goods_item_layout, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        viewHolder.onBind(position);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        notifyDataSetChanged();
    }

    /**
     * 描述: 发货单商品ViewHolder
     */
    final class GoodsViewHolder extends BaseViewHolder {

        private ImageView goodsImage;
        private TextView hintView;
        private TextView titleView;
        private TextView priceView;
        private TextView countView;
        private TextView specView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.iv);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            specView = (TextView) itemView.findViewById(R.id.tv_spec);
        }

        @Override
        public final void onBind(int position) {
            ParcelGoodsBean bean = items.get(position);
            // Requests the image with "!160px" appended to the bean's URL, so "a.jpg" becomes
            // "a.jpg!160px".
            ImageLoader.getInstance().loadImageNoFit(bean.getImg() + "!160px", goodsImage);
            // These rows never show the hint; it is hidden on every bind, so recycled views stay
            // hidden too.
            hintView.setVisibility(View.GONE);
            titleView.setText(bean.getTitle());
            priceView.setText("¥" + bean.getPrice());
            String predict = bean.getUnit();
            if (!TextUtils.isEmpty(predict) && predict.length() > 2) {
                predict = predict.substring(0, 2) + "..";
            }
            countView.setText("x" + bean.getAmount());
            specView.setText("规格：" + bean.getSpec());
        }
    }

}
