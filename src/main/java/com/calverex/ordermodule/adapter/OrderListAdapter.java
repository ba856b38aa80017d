/*
 * Shows a list of orders. Each row gives the serial number, state text, item thumbnails, total
 * item count, amount due and action buttons chosen by the order's status code. Every bind rebuilds
 * the row's nested OrderImageAdapter and hands it the outer adapter's listener, so row taps
 * (onPageChanged), button taps and thumbnail taps (onItemAction) all reach that listener. Button
 * taps pass the clicked view, and thumbnail taps pass the OrderItemBean. A placeholder view type
 * covers the empty case.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderPreSellBean;

public final class OrderListAdapter extends BaseListAdapter<OrderListBean.ListBean> {

    public OrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getEmptyCount() {
        // Returns 1 when the base adapter asks for its empty count; the rows and view types this
        // produces are decided in BaseListAdapter.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        BaseViewHolder holder;
        // View type 1 is an order row; any other type becomes a PlaceholderHolder from
        // no_data_layout, which onBindViewHolder never binds.
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.order_item_holder, parent, false);
                holder = new OrderViewHolder(itemView);
                break;
            default:
                itemView = inflater.inflate(R.layout.no_data_layout, parent, false);
                holder = new PlaceholderHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            ((OrderViewHolder) holder).onBind(position);
        }
    }

    /**
     * Binds one order and handles its pay and cancel buttons itself, while a tap on the whole row
     * goes through OrderItemClickListener.
     */
    final class OrderViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView snText;
        private TextView stateText;
        private RecyclerView imageList;
        private TextView countText;
        private TextView sumText;
        private TextView priceText;
        private TextView payButton;
        private TextView cancelButton;
        private TextView timeText;

        private OrderListBean.ListBean order;
        private OrderImageAdapter imageAdapter;

        public OrderViewHolder(View itemView) {
            super(itemView);

            snText = (TextView) findView(R.id.tv_order_sn);
            stateText = (TextView) findView(R.id.tv_state);
            imageList = (RecyclerView) findView(R.id.rv_img);
            countText = (TextView) findView(R.id.tv_count);
            sumText = (TextView) findView(R.id.tv_sum);
            priceText = (TextView) findView(R.id.tv_price);
            payButton = (TextView) findView(R.id.tv_pay);
            cancelButton = (TextView) findView(R.id.tv_cancel);
            timeText = (TextView) findView(R.id.tv_time);

            // The horizontal layout lets an order's thumbnails scroll sideways inside the row; it
            // is set once here, while the adapter is replaced on every bind.
            imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            itemView.setOnClickListener(new OrderItemClickListener(this, OrderListAdapter.this));
            // The cancel button shows only while the order waits for payment.
            payButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // Kept in a field so onClick can look up the order's current index when a button is
            // tapped.
            order = items.get(position);

            snText.setText("订单：" + order.getSn());

            // Sums item amounts rather than counting lines: items with amounts 2 and 3 give a
            // count of 5 and the text 共5件.
            int count = 0;
            for (OrderListBean.ListBean.OrderItemBean orderItem : order.getOrderItem()) {
                count += orderItem.getAmount();
            }
            countText.setText("共" + count + "件");
            // The order is also tagged on both buttons, so a listener that receives only the view
            // can read it back with getTag().
            payButton.setTag(order);
            cancelButton.setTag(order);

            // A fresh image adapter per bind keeps a reused row from showing the previous order's
            // thumbnails. The listener reference is copied now, so a listener assigned to the
            // outer adapter later reaches these thumbnails only after the row is bound again.
            imageAdapter = new OrderImageAdapter(context);
            imageAdapter.appendItems(order.getOrderItem());
            imageAdapter.setListener(OrderListAdapter.this.listener);
            imageList.setAdapter(imageAdapter);

            OrderListBean.ListBean.StatusBean orderState = order.getStatus();
            // A switch on a String throws NullPointerException when the value is null, so every
            // order needs a status here.
            final String state = orderState.getStatus();
            stateText.setText(orderState.getTxt());
            // Status "600" is drawn in sub_content_color and every other status in main_color.
            stateText.setTextColor("600".equals(state) ? getColorRes(R.color.sub_content_color) : getColorRes(R.color.main_color));

            // Each case sets the pay button's visibility explicitly because holders are reused; a
            // code not listed, such as "111", hides the button through default.
            switch (state) {
                case "100":
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(getStringRes(R.string.order_to_pay));
                    break;
                case "501":
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(getStringRes(R.string.order_comment));
                    break;
                case "400":
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(getStringRes(R.string.order_confirm_receive));
                    break;
                // "112" and "113" use a literal label instead of the order_to_pay string that
                // "100" and "110" use.
                case "112":
                case "113":
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(" 去支付 ");
                    break;
                case "110":
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText(getStringRes(R.string.order_to_pay));
                    break;
                // These codes hide the pay button, just as the default case does.
                case "200":
                case "300":
                case "301":
                case "302":
                case "600":
                    payButton.setVisibility(View.GONE);
                    payButton.setText(getStringRes(R.string.order_buy_again));
                    break;
                default:
                    payButton.setVisibility(View.GONE);
                    break;
            }

            // Cancel appears only for "100" and "110", and is reset on every bind for the same
            // reuse reason.
            cancelButton.setVisibility("100".equals(state) || "110".equals(state) ? View.VISIBLE : View.GONE);

            // Reads the same status value as state above.
            final String status = order.getStatus().getStatus();
            // Pre-sale orders show the deposit or final payment and its time window
            if ("110".equals(status) || "111".equals(status) || "112".equals(status)
                    || "113".equals(status)) {
                timeText.setVisibility(View.VISIBLE);
                // The pre-sale figures come from parsing the order's ext string as JSON into an
                // OrderPreSellBean.
                OrderPreSellBean orderPreSellBean = (OrderPreSellBean) JsonUtils
                        .fromJson(order.getExt(), OrderPreSellBean.class);
                // "110" shows the deposit and its time window; "111", "112" and "113" show the
                // final payment and its window.
                if ("110".equals(status)) {
                    sumText.setText("待付定金：");
                    priceText.setText(
                            "\u00A5" + orderPreSellBean.getDepositPrice());
                    // Appending "000" multiplies the numeric string by 1000 before formatting,
                    // e.g. 1700 becomes 1700000; the start and stop are joined with a hyphen.
                    timeText.setText("待付定金:" + DateUtils
                            .formatDotDate(orderPreSellBean.getPresellStartAt() + "000")
                            + "-"
                            + DateUtils.formatDotDate(orderPreSellBean.getPresellStopAt() + "000"));
                } else {
                    sumText.setText("待付尾款：");
                    priceText.setText(
                            "\u00A5" + orderPreSellBean.getFinalPrice());
                    timeText.setText("待付尾款:" + DateUtils
                            .formatDotDate(orderPreSellBean.getFinalStartAt() + "000")
                            + "-" + DateUtils
                            .formatDotDate(orderPreSellBean.getFinalStopAt() + "000"));
                }
            } else {
                // Orders that are not pre-sale hide the time line and show the trade total after
                // the ¥ sign (U+00A5).
                timeText.setVisibility(View.GONE);
                sumText.setText("订单金额：");
                priceText.setText("\u00A5" + order.getTradeTotalFee());
            }
        }

        @Override
        public void onClick(View v) {
            // Both buttons make the same call, and the listener tells them apart by v.getId().
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                if (OrderListAdapter.this.listener != null) {
                    // items.indexOf(order) uses equals and returns the first match, or -1 if the
                    // order is no longer in the list.
                    OrderListAdapter.this.listener.onItemAction(v, items.indexOf(order));
                }
            } else if (id == R.id.tv_pay && OrderListAdapter.this.listener != null) {
                OrderListAdapter.this.listener.onItemAction(v, items.indexOf(order));
            }
        }

        /**
         * Thumbnail list for one order's items; its listener is the outer adapter's listener, set
         * in OrderViewHolder.onBind.
         */
        final class OrderImageAdapter extends BaseListAdapter<OrderListBean.ListBean.OrderItemBean> {

            public OrderImageAdapter(Context context) {
                super(context);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = inflater.inflate(R.layout.order_item_img_holder, parent, false);
                return new OrderImageHolder(itemView);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof OrderImageHolder) {
                    ((OrderImageHolder) holder).onBind(position);
                }
            }

            final class OrderImageHolder extends BaseViewHolder {

                private ImageView imageView;
                private TextView titleText;
                OrderListBean.ListBean.OrderItemBean orderItem;

                public OrderImageHolder(View itemView) {
                    super(itemView);

                    imageView = (ImageView) findView(R.id.img);
                    titleText = (TextView) findView(R.id.text);

                    imageView.setOnClickListener(new OrderImageClickListener(this, OrderImageAdapter.this));
                }

                @Override
                public void onBind(int position) {
                    super.onBind(position);

                    // Stored so OrderImageClickListener passes the item bound at the time of the
                    // tap.
                    orderItem = items.get(position);

                    // The "!360px" suffix is appended to each image path before loading.
                    ImageLoader.getInstance().loadImage(orderItem.getImg() + "!360px", imageView);

                    // A single item also shows its title
                    if (items.size() == 1) {
                        // With a single item, items.get(0) is the item bound here, so this shows
                        // that item's title.
                        titleText.setText(items.get(0).getTitle());
                        titleText.setVisibility(View.VISIBLE);
                    } else {
                        titleText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
