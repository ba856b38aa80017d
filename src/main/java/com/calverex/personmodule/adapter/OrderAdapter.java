/*
 * Lists orders, with each row showing the order number, creation time, status text and total fee
 * with a "¥" prefix. View type 1 builds an order row from mine_guide_detail_item_layout; every
 * other type gets the none_data_tv_layout placeholder. Rows have no click handling.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.OrderListBean;
import com.calverex.personmodule.R;

public final class OrderAdapter extends BaseListAdapter<OrderListBean.ListBean>
{
    public OrderAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getEmptyCount()
    {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case 1:
                holder = new OrderViewHolder(inflater.inflate(R.layout.mine_guide_detail_item_layout, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
                break;
        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Placeholders are not bound, since they have no order to show.
        if (holder instanceof OrderViewHolder) ((OrderViewHolder) holder).onBind(position);
    }
    final class OrderViewHolder extends BaseViewHolder
    {
        private TextView orderLabel;
        private TextView orderText;
        private TextView timeLabel;
        private TextView timeText;
        private TextView stateLabel;
        private TextView stateText;
        private TextView priceLabel;
        private TextView priceText;
        public OrderViewHolder(View itemView)
        {
            super(itemView);
            orderLabel = (TextView) itemView.findViewById(R.id.order);
            orderText = (TextView) itemView.findViewById(R.id.tv_order);
            timeLabel = (TextView) itemView.findViewById(R.id.time);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            stateLabel = (TextView) itemView.findViewById(R.id.state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            priceLabel = (TextView) itemView.findViewById(R.id.price);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
        }

        @Override
        public void onBind(int position)
        {
            OrderListBean.ListBean bean = items.get(position);
            orderText.setText(bean.getSn());
            timeText.setText(bean.getCreated());
            // getStatus() must not return null, or this line throws a NullPointerException.
            stateText.setText(bean.getStatus().getTxt());
            // The fee is joined as is with no rounding here, so a fee of 99.5 shows as "¥99.5".
            priceText.setText("¥" + bean.getTotalFee());
        }
    }
}
