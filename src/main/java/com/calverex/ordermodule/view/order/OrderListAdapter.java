/*
 * Shows a page of orders as cards, with a placeholder row when there are none. Each card shows the
 * order number, the first item's image and title, the buyer, the total, the summed item count and
 * the order time, and maps the status code to a label. Whether the list belongs to the selling
 * side changes which codes reveal the action button and what it says. Clicks on the card or the
 * button are forwarded, with the order attached as the view's tag, to the listener set on the
 * adapter.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RoundImageView;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

public final class OrderListAdapter extends BaseListAdapter<TraditionOrderBean.ListBean> {
    /**
     * Picks which of the two status tables onBind uses; fixed at construction.
     */
    private boolean isSale;

    public OrderListAdapter(Context context, boolean isSale) {
        super(context);
        this.isSale = isSale;
    }

    @Override
    protected int getEmptyCount() {
        // Returns one, the number of rows reported for the empty case.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only view type 1 gets an order card; any other type inflates the no-data placeholder.
        switch (i) {
            case 1:
                return new OrderViewHolder(inflater.inflate(R.layout.order_item_region_order, viewGroup, false));
            default:
                return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Placeholder holders have nothing to bind, so only order cards are bound.
        if (viewHolder instanceof OrderViewHolder) {
            ((OrderViewHolder) viewHolder).onBind(i);
        }
    }

    private final class OrderViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView orderNumText;
        public TextView statusText;
        public RoundImageView productImage;
        public TextView titleText;
        public TextView buyerText;
        public TextView totalText;
        public TextView priceText;
        public TextView countText;
        public TextView orderTimeText;
        public TextView statusButton;


        /**
         * The order bound last; onClick attaches it to the clicked view so the listener can read
         * it back.
         */
        private TraditionOrderBean.ListBean order;

        public OrderViewHolder(View view) {
            super(view);
            orderNumText = (TextView) view.findViewById(R.id.tv_order_num);// 订单编号
            statusText = (TextView) view.findViewById(R.id.tv_status); // 订单状态
            productImage = (RoundImageView) view.findViewById(R.id.iv);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            buyerText = (TextView) view.findViewById(R.id.tv_buyer);
            totalText = (TextView) view.findViewById(R.id.tv_sum);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            countText = (TextView) view.findViewById(R.id.tv_count);
            orderTimeText = (TextView) view.findViewById(R.id.tv_order_time);
            statusButton = (TextView) view.findViewById(R.id.tv_status_btn); // 操作按钮

            // The action button and the whole card share one onClick; the listener tells them
            // apart by view id.
            statusButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onBind(int i) {
            super.onBind(i);
            // Kept in a field so a click refers to the order currently shown in this recycled
            // holder.
            order = items.get(i);

            orderNumText.setText("订单编号：" + order.getSn());
            // Image and title come from the first item only, so every order needs at least one
            // item.
            TraditionOrderBean.ListBean.OrderItemBean orderItemBean = order.getOrderItem().get(0);
            ImageLoader.getInstance().loadImageFit(orderItemBean.getImg() + "!360px", productImage);
            titleText.setText(orderItemBean.getTitle());
            buyerText.setText("买家名称：" + order.getContactName());
            priceText.setText("¥" + order.getTradeTotalFee());
            // The count is the sum of item amounts, not the number of items: two items with
            // amounts 2 and 3 give 5.
            int num = 0;
            for (TraditionOrderBean.ListBean.OrderItemBean orderItem : order.getOrderItem())
                num += orderItem.getAmount();

            SpannableStringBuilder numTxt = new SpannableStringBuilder("共 " + num + " 件商品");
            // The span covers indices 1 to 3, right after 共: for 5 that is the count with its
            // surrounding spaces, for 12 the leading space and both digits.
            numTxt.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.del)), 1, 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            countText.setText(numTxt);

            orderTimeText.setText("下单时间：" + order.getCreated());

            // Selling side: the button starts hidden and only codes 411, 412, 501 and 600 show it.
            if (isSale) {
                String opTxt = order.getStatus().getStatus();
                statusButton.setVisibility(View.GONE);
                switch (opTxt) {
                    case "200":
                    case "201":
                    case "202":
                    case "203":
                    case "300":
                        statusText.setText("待付款");
                        break;
                    case "411":
                        // With no break, 411 goes on into the 400/401 case and takes its 待发货
                        // label.
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("发货");
                    case "400":
                    case "401":
                        statusText.setText("待发货");
                        break;
                    case "412":
                        // Goes on into the 402 case, so 412 shows 部分发货 with a 发货 button.
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("发货");
                    case "402":
                        statusText.setText("部分发货");
                        break;
                    case "501":
                        // Goes on into the 403/500 case, so 501 shows 待收货 with a logistics button.
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("物流信息");
                    case "403":
                    case "500":
                        statusText.setText("待收货");
                        break;
                    case "600":
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("物流信息");
                        statusText.setText("已完成");
                        break;
                    case "700":
                    case "705":
                        statusText.setText("已关闭");
                        break;
                }
            } else {
                // Buying side: only codes 200, 600 and 601 show the button.
                String opTxt = order.getStatus().getStatus();
                statusButton.setVisibility(View.GONE);
                switch (opTxt) {
                    case "200":
                        // Goes on into the pending-payment cases, so 200 shows 待付款 together with
                        // the pay-now button.
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("立即付款");
                    case "201":
                    case "202":
                    case "203":
                    case "300":
                        statusText.setText("待付款");
                        break;
                    case "411":
                    case "400":
                    case "401":
                        statusText.setText("待发货");
                        break;
                    case "402":
                        statusText.setText("部分发货");
                        break;
                    case "403":
                    case "500":
                    case "501":
                        statusText.setText("待收货");
                        break;
                    case "600":
                    case "601":
                        statusButton.setVisibility(View.VISIBLE);
                        statusButton.setText("物流信息");
                        statusText.setText("已完成");
                        break;
                    case "700":
                    case "705":
                        statusText.setText("已关闭");
                        break;
                }
            }
        }

        @Override
        public void onClick(View view) {
            // Without a listener clicks are ignored.
            if (OrderListAdapter.this.listener != null) {
                // The tag carries the order because the listener only receives the view and the
                // position.
                view.setTag(order);
                OrderListAdapter.this.listener.onItemAction(view, getAdapterPosition());
            }
        }
    }
}
