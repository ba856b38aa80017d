/*
 * Lists store orders as rows showing origin, status, buyer, first item image, order number, total
 * fee, piece count, creation time and distributor store. View type 1 is an order row; type 0 and
 * any other type inflate the no-data placeholder. Row and button clicks go through
 * StoreOrderItemListener and StoreOrderButtonListener, which read the holder's bound order to find
 * its index.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

public final class StoreOrderAdapter extends BaseListAdapter<StoreOrderBean.ListBean> {

    public StoreOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Returns 1 as the count the base adapter uses when the list is empty.
     */
    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new StoreOrderViewHolder(inflater.inflate(R.layout.order_item_store_order, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Only order rows are bound; placeholders keep their inflated layout.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreOrderViewHolder) {
            ((StoreOrderViewHolder) holder).onBind(position);
        }
    }

    final class StoreOrderViewHolder extends BaseViewHolder {

        /**
         * actionButton and order are read by the click listeners, so they stay visible outside the
         * holder.
         */
        public TextView fromText, statusText, titleText, buyerText, moneyText, numText, timeText, actionButton, storeNameText;
        public ImageView iconView;
        StoreOrderBean.ListBean order;
        private ImageView finishedIcon;

        public StoreOrderViewHolder(View itemView) {
            super(itemView);
            fromText = itemView.findViewById(R.id.tv_from);
            statusText = itemView.findViewById(R.id.tv_status);
            iconView = itemView.findViewById(R.id.iv);
            titleText = itemView.findViewById(R.id.tv_title);
            buyerText = itemView.findViewById(R.id.tv_buyer);
            moneyText = itemView.findViewById(R.id.tv_order_money);
            numText = itemView.findViewById(R.id.tv_nums);
            timeText = itemView.findViewById(R.id.tv_time);
            actionButton = itemView.findViewById(R.id.tv_btn);
            storeNameText = itemView.findViewById(R.id.tv_store_name);
            finishedIcon = findView(R.id.iv_finished);
            // Listeners are built once per holder and read order when clicked, so they follow
            // rebinding.
            itemView.setOnClickListener(new StoreOrderItemListener(this, StoreOrderAdapter.this));
            actionButton.setOnClickListener(new StoreOrderButtonListener(this, StoreOrderAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            order = items.get(position);
            // getStatus and getIdentity must not return null here.
            statusText.setText(order.getStatus().getTxt());
            fromText.setText(order.getIdentity().getTxt());
            buyerText.setText("买家名称：" + order.getContactName());
            // The row icon comes from the first order item, so an order with no items throws
            // IndexOutOfBoundsException.
            ImageLoader.getInstance().loadImageFit(order.getOrderItem().get(0).getImg() + "!360px", iconView);
            titleText.setText("订单编号：" + order.getSn());
            moneyText.setText("¥" + order.getTotalFee());
            timeText.setText("下单时间:" + order.getCreated());
            String status = order.getStatus().getStatus();
            // Status "600" uses sub_content_color; any other status uses the del color.
            statusText.setTextColor("600".equals(status) ? getColorRes(R.color.sub_content_color) : getColorRes(R.color.del));
            // Status "500" swaps the status text for finishedIcon, and the two visibilities are
            // always opposite.
            statusText.setVisibility("500".equals(status) ? View.GONE : View.VISIBLE);
            finishedIcon.setVisibility("500".equals(status) ? View.VISIBLE : View.GONE);
            actionButton.setTag(order);
            // Counts total pieces across items: amounts 1, 2 and 4 show "7".
            int nums = 0;
            for (StoreOrderBean.ListBean.OrderItemBean i :
                    order.getOrderItem()) {
                nums += i.getAmount();
            }
            numText.setText(String.valueOf(nums));

            // The store name shows only for a non-empty distributor store, but its text is set
            // either way with the "分销商-" prefix.
            if (TextUtils.isEmpty(order.getDistributorStore())) {
                storeNameText.setVisibility(View.GONE);
            } else {
                storeNameText.setVisibility(View.VISIBLE);
            }
            storeNameText.setText("分销商-" + order.getDistributorStore());
        }
    }
}
