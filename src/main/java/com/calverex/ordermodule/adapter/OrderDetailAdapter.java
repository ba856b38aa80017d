/*
 * Lays out one order's detail as a single list. With no detail set there is one placeholder row.
 * Otherwise the info header sits at position 0, one goods row per order item follows, and a totals
 * footer comes last; the footer uses the normal or presale layout depending on the order type.
 * setOrderDetail replaces the shared orderDetail field and redraws every row, and each holder
 * reads that field only at bind time. Presale dates and prices come from parsing the order's ext
 * JSON into OrderPreSellBean. Each footer owns a nested LogAdapter for the order's log entries.
 */
package com.calverex.ordermodule.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderDetailBean;
import com.calverex.ordermodule.data.bean.OrderPreSellBean;

/**
 * The raw BaseListAdapter type is used because rows come from orderDetail, not from the base items
 * list.
 */
public final class OrderDetailAdapter extends BaseListAdapter {
    public OrderDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Shared by every holder; stays null until setOrderDetail is called, and holders assume it is
     * non-null when they bind.
     */
    OrderDetailBean orderDetail;

    @Override
    public final int getItemCount() {
        // For example, three order items give five rows: the header, three goods rows and the
        // footer. getOrderItem must not be null once a detail is set.
        return orderDetail == null ? 1 : orderDetail.getOrderItem().size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        if (orderDetail == null) {
            return 0;
        }
        // The view type codes are: 0 for the placeholder, 2 for the header, 3 for the footer and 1
        // for goods. With three items, position 4 is type 3 and positions 1 to 3 are type 1.
        if (position == 0) {
            return 2;
        }
        //最后一个
        if (position == orderDetail.getOrderItem().size() + 1) {
            return 3;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new InfoViewHolder(inflater.inflate(R.layout.order_detail_info_holder, parent, false));
        } else if (viewType == 3) {
            // The footer class is picked when the holder is created: type "normal" gets
            // TotalViewHolder, and any other type, null included, gets the presale footer.
            if ("normal".equals(orderDetail.getType())) {
                return new TotalViewHolder(inflater.inflate(R.layout.order_detail_total_holder, parent, false));
            }
            return new PresellTotalViewHolder(inflater.inflate(R.layout.order_detail_presell_total_holder, parent, false));
        } else if (viewType == 1) {
            return new GoodsViewHolder(inflater.inflate(R.layout.order_detail_item_goods_holder, parent, false));
        }
        // Type 0 and any unrecognised type get the no-data layout.
        return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class decides what it shows in its own onBind; holders of other types are
        // left unbound.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onBind(position);
        }
    }

    public final void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        // A full refresh is needed because both the row count and the footer layout can change
        // with a new detail.
        notifyDataSetChanged();
    }

    final class InfoViewHolder extends BaseViewHolder {
        public TextView statusText;
        public TextView logisticsInfo;
        public TextView orderTime;
        public TextView name;
        public TextView phone;
        public TextView address;
        private TextView orderInfo;

        public InfoViewHolder(View itemView) {
            super(itemView);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            logisticsInfo = (TextView) itemView.findViewById(R.id.tv_logistics_info);
            orderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            address = (TextView) itemView.findViewById(R.id.tv_address);
            orderInfo = (TextView) findView(R.id.tv_order_info);
        }

        // Lets the logistics click listener reach the enclosing adapter.
        OrderDetailAdapter outerAdapter() {
            return OrderDetailAdapter.this;
        }

        @Override
        public final void onBind(int position) {
            // The base holder's onBind runs first, then this header's fields are filled.
            super.onBind(position);
            statusText.setText(orderDetail.getStatus().getTxt());
            String status = orderDetail.getStatus().getStatus();
            // Both views are shown and orderInfo hidden before the switch, so a recycled header
            // does not keep the layout from a presale status bound earlier.
            logisticsInfo.setVisibility(View.VISIBLE);
            orderTime.setVisibility(View.VISIBLE);
            orderInfo.setVisibility(View.GONE);
            // The presale codes 110, 112 and 113 swap the logistics and time lines for the
            // multi-line orderInfo text. Codes 400, 500 and 501 make the logistics text clickable.
            // Every code not listed falls to the default text.
            switch (status) {
                case "100":
                    logisticsInfo.setText("您已提交订单，请及时付款！");
                    break;
                case "110":
                    logisticsInfo.setVisibility(View.GONE);
                    orderTime.setVisibility(View.GONE);
                    orderInfo.setVisibility(View.VISIBLE);
                    // The ext string must parse to a non-null OrderPreSellBean, or the getters
                    // below throw. Appending "000" multiplies the numeric text by 1000 before
                    // formatting; for example, 1500000000 becomes 1500000000000.
                    OrderPreSellBean preSellBean = (OrderPreSellBean) JsonUtils.fromJson(orderDetail.getExt(), OrderPreSellBean.class);
                    orderInfo.setText("定金支付时间：" + DateUtils.formatDate(preSellBean.getPresellStartAt() + "000") + "至" + DateUtils.formatDate(preSellBean.getPresellStopAt() + "000") + "\n您已提交订单，请及时付款");
                    break;
                case "111":
                    logisticsInfo.setText("您已支付定金，请等待支付尾款！");
                    break;
                case "112":
                case "113":
                    logisticsInfo.setVisibility(View.GONE);
                    orderTime.setVisibility(View.GONE);
                    orderInfo.setVisibility(View.VISIBLE);
                    // Same as the deposit window above, but it reads the final-payment start and
                    // stop values; 112 and 113 share this branch.
                    OrderPreSellBean preSellBean1 = (OrderPreSellBean) JsonUtils.fromJson(orderDetail.getExt(), OrderPreSellBean.class);
                    orderInfo.setText("尾款支付时间：" + DateUtils.formatDate(preSellBean1.getFinalStartAt() + "000") + "至" + DateUtils.formatDate(preSellBean1.getFinalStopAt() + "000") + "\n" + "您已支付定金，请及时支付尾款！");
                    break;
                case "200":
                    //待审核
                    logisticsInfo.setText("订单确认中,请等待审核");
                    break;
                case "300":
                case "301":
                case "302":
                    logisticsInfo.setText("您的订单已支付，厂商备货中。");
                    break;
                case "400":
                case "500":
                case "501":
                    logisticsInfo.setText("查看物流信息，请点击查看详情");
                    // The listener reads getAdapterPosition at click time, so it passes the
                    // header's current position, which is 0 while a detail is set.
                    logisticsInfo.setOnClickListener(new LogisticsClickListener(this));
                    break;
                default:
                    logisticsInfo.setText("交易已关闭");
                    break;
            }
            // These are set for every status, even when orderTime is hidden; the consignee must be
            // non-null, and the phone goes through DensityUtils.formatPhone first.
            orderTime.setText(orderDetail.getUpdated());
            name.setText(orderDetail.getConsignee().getContactName());
            phone.setText(DensityUtils.formatPhone(orderDetail.getConsignee().getContactPhone()));
            address.setText(orderDetail.getConsignee().getAddress());
        }
    }

    private final class GoodsViewHolder extends BaseViewHolder {
        private OrderDetailBean.OrderItemBean item;
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView style;
        public TextView count;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            style = (TextView) itemView.findViewById(R.id.tv_style);
            count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            // The offset of one skips the header, so position 1 maps to order item 0 and position
            // n maps to item n-1.
            item = orderDetail.getOrderItem().get(position - 1);
            // The same "!360px" suffix is used, but the image is loaded without fitting it to the
            // view.
            ImageLoader.getInstance().loadImageNoFit(item.getImg() + "!360px", image);
            title.setText(item.getTitle());
            price.setText("¥" + item.getPrice());
            count.setText("x" + item.getAmount());
            style.setText("规格：" + item.getSpec());
        }
    }

    private final class TotalViewHolder extends BaseViewHolder implements View.OnClickListener {
        public TextView totalPrice;
        public TextView freightPrice;
        public TextView discountPrice;
        public TextView payPrice;
        private TextView subsidyPrice;
        public RelativeLayout linkLayout;
        public RelativeLayout phoneLinkLayout;
        public RecyclerView logList;
        /**
         * Each footer holder owns its own log adapter, created once in the constructor and
         * refilled on every bind.
         */
        private LogAdapter logAdapter;
        private TextView installPrice;

        public TotalViewHolder(View itemView) {
            super(itemView);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            freightPrice = (TextView) itemView.findViewById(R.id.tv_freight_price);
            discountPrice = (TextView) itemView.findViewById(R.id.tv_discount_price);
            payPrice = (TextView) itemView.findViewById(R.id.tv_pay_price);
            subsidyPrice = (TextView) findView(R.id.tv_subsides_price);
            linkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_link);
            phoneLinkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_link_phone);
            logList = (RecyclerView) itemView.findViewById(R.id.rv_log);
            linkLayout.setOnClickListener(this);
            phoneLinkLayout.setOnClickListener(this);
            // A LinearLayoutManager built with only a context lays the log rows out vertically.
            logList.setLayoutManager(new LinearLayoutManager(context));
            logAdapter = new LogAdapter(context);
            logList.setAdapter(logAdapter);
            installPrice = (TextView) findView(R.id.tv_install_price);
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            totalPrice.setText("¥" + orderDetail.getGoodsTotalFee());
            freightPrice.setText("¥" + orderDetail.getFreightFee());
            // Discount and subsidy get a minus prefix; all amounts are shown exactly as the bean
            // returns them, with no arithmetic here.
            discountPrice.setText("-¥" + orderDetail.getPromotionFee());
            payPrice.setText("¥" + orderDetail.getTradeTotalFee());
            installPrice.setText("¥" + orderDetail.getInstallFee());
            subsidyPrice.setText("-¥" + orderDetail.getSubsidyFee());
            // The log list is replaced on each bind, so a recycled footer shows the current
            // order's log.
            logAdapter.setItems(orderDetail.getLog());
        }

        @Override
        public final void onClick(View v) {
            v.getId();
        }
    }

    /**
     * As an inner class it can only be created through an OrderDetailAdapter instance, which is
     * why the footer holders construct it.
     */
    final class LogAdapter extends BaseListAdapter<OrderDetailBean.LogBean> {
        public LogAdapter(Context context) {
            super(context);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LogViewHolder(inflater.inflate(R.layout.order_item_log_holder, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).onBind(position);
            }
        }

        final class LogViewHolder extends BaseViewHolder {
            private TextView content;
            private TextView copyButton;

            public LogViewHolder(View itemView) {
                super(itemView);
                content = (TextView) findView(R.id.tv);
                copyButton = (TextView) findView(R.id.tv_copy);
                // The listener receives both this holder and its LogAdapter.
                copyButton.setOnClickListener(new CopyOrderSnClickListener(this, LogAdapter.this));
            }

            // Lets the copy click listener reach the order detail adapter.
            OrderDetailAdapter outerAdapter() {
                return OrderDetailAdapter.this;
            }

            @Override
            public final void onBind(int position) {
                super.onBind(position);
                // Only the first log row shows the copy button, and every other row hides it with
                // GONE. Setting it on every bind keeps recycled rows correct.
                copyButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Each row reads "title:txt" from the log entry at this position.
                content.setText(items.get(position).getTitle() + ":" + items.get(position).getTxt());
            }

        }
    }

    private final class PresellTotalViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView totalLabel;
        private TextView totalPrice;
        private TextView depositLabel;
        private TextView depositPrice;
        private TextView finalLabel;
        private TextView finalPrice;
        private TextView freightLabel;
        private TextView freightPrice;
        private TextView discountLabel;
        private TextView discountPrice;
        private RelativeLayout discountLayout;
        private TextView payLabel;
        private TextView payPrice;
        private TextView waitPayLabel;
        private TextView waitPayPrice;
        private RelativeLayout linkLayout;
        private RelativeLayout phoneLinkLayout;
        private RecyclerView logList;
        private LogAdapter logAdapter;
        private TextView subsidyPrice;
        private LinearLayout finalPriceLayout;
        private TextView waitFinalLabel;
        private TextView waitFinalPrice;
        private TextView installPrice;

        public PresellTotalViewHolder(View itemView) {
            super(itemView);
            totalLabel = (TextView) itemView.findViewById(R.id.tv_total);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            depositLabel = (TextView) itemView.findViewById(R.id.tv_deposit);
            depositPrice = (TextView) itemView.findViewById(R.id.tv_deposit_price);
            finalLabel = (TextView) itemView.findViewById(R.id.tv_final);
            finalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
            freightLabel = (TextView) itemView.findViewById(R.id.tv_freight);
            freightPrice = (TextView) itemView.findViewById(R.id.tv_freight_price);
            discountLabel = (TextView) itemView.findViewById(R.id.tv_discount);
            discountPrice = (TextView) itemView.findViewById(R.id.tv_discount_price);
            discountLayout = (RelativeLayout) itemView.findViewById(R.id.rl_discount);
            payLabel = (TextView) itemView.findViewById(R.id.tv_pay);
            payPrice = (TextView) itemView.findViewById(R.id.tv_pay_price);
            waitPayLabel = (TextView) itemView.findViewById(R.id.tv_wait_pay);
            waitPayPrice = (TextView) itemView.findViewById(R.id.tv_wait_pay_price);
            linkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_link);
            phoneLinkLayout = (RelativeLayout) itemView.findViewById(R.id.rl_link_phone);
            logList = (RecyclerView) itemView.findViewById(R.id.rv_log);
            linkLayout.setOnClickListener(this);
            phoneLinkLayout.setOnClickListener(this);
            logList.setLayoutManager(new LinearLayoutManager(context));
            logAdapter = new LogAdapter(context);
            logList.setAdapter(logAdapter);
            subsidyPrice = (TextView) findView(R.id.tv_subsides_price);
            finalPriceLayout = (LinearLayout) findView(R.id.ll_final_price);
            waitFinalLabel = (TextView) findView(R.id.tv_wait_pay_final);
            waitFinalPrice = (TextView) findView(R.id.tv_wait_pay_final_price);
            installPrice = (TextView) findView(R.id.tv_install_price);
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            // The first six fields and the log list are filled the same way as in the normal
            // footer.
            totalPrice.setText("¥" + orderDetail.getGoodsTotalFee());
            freightPrice.setText("¥" + orderDetail.getFreightFee());
            discountPrice.setText("-¥" + orderDetail.getPromotionFee());
            payPrice.setText("¥" + orderDetail.getTradeTotalFee());
            installPrice.setText("¥" + orderDetail.getInstallFee());
            subsidyPrice.setText("-¥" + orderDetail.getSubsidyFee());
            logAdapter.setItems(orderDetail.getLog());
            // The ext JSON is parsed again on every bind and must yield a non-null bean, or the
            // deposit getters below throw.
            OrderPreSellBean orderPreSellBean = (OrderPreSellBean) JsonUtils.fromJson(orderDetail.getExt(), OrderPreSellBean.class);
            depositPrice.setText("¥" + orderPreSellBean.getDepositPrice());
            finalPrice.setText("¥" + orderPreSellBean.getFinalPrice());
            String status = orderDetail.getStatus().getStatus();
            // Codes 110 and 600 show the deposit as due and hide the final-payment block. Codes
            // 111, 112 and 113 show the deposit as paid and the final payment as due. Every other
            // code shows both as paid.
            if ("110".equals(status) || "600".equals(status)) {
                waitPayLabel.setText("待付定金：");
                waitPayPrice.setText("¥" + orderPreSellBean.getDepositPrice());
                // Each branch sets finalPriceLayout's visibility, so a recycled footer never keeps
                // the previous order's state.
                finalPriceLayout.setVisibility(View.GONE);
            } else if ("111".equals(status) || "112".equals(status) || "113".equals(status)) {
                waitPayLabel.setText("已付定金：");
                waitPayPrice.setText("¥" + orderPreSellBean.getDepositPrice());
                waitFinalLabel.setText("待付尾款：");
                waitFinalPrice.setText("¥" + orderPreSellBean.getFinalPrice());
                finalPriceLayout.setVisibility(View.VISIBLE);
            } else {
                waitPayLabel.setText("已付定金：");
                waitPayPrice.setText("¥" + orderPreSellBean.getDepositPrice());
                waitFinalLabel.setText("已付尾款：");
                waitFinalPrice.setText("¥" + orderPreSellBean.getFinalPrice());
                finalPriceLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onClick(View v) {
            v.getId();
        }
    }
}
