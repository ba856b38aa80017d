/*
 * Lists after-sale orders in a RecyclerView, one row per order showing its number, item count,
 * total fee and a horizontal strip of item images. Each row holder builds a fresh nested
 * ItemImageAdapter when bound and gives it the outer adapter's listener, so clicks on images and
 * on the pay button reach the same listener. View type 1 is an order row; type 0 and any other
 * type inflate the no-data placeholder.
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
import com.calverex.common.util.ImageLoader;
import com.calverex.ordermodule.R;

import java.util.ArrayList;

public final class AfterSaleAdapter extends BaseListAdapter<OrderListBean.ListBean> {

    public AfterSaleAdapter(Context context) {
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
                holder = new AfterSaleViewHolder(inflater.inflate(R.layout.order_after_sale_item, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Placeholder holders are created but not bound here; only order rows receive onBind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AfterSaleViewHolder) {
            ((AfterSaleViewHolder) holder).onBind(position);
        }
    }

    /**
     * Row for one order; it keeps the bound order so clicks can report it after binding.
     */
    final class AfterSaleViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView orderSnText, statusText, countText, priceText, payButton;
        private RecyclerView itemsRecycler;
        private ItemImageAdapter itemAdapter;
        private OrderListBean.ListBean order;

        public AfterSaleViewHolder(View itemView) {
            super(itemView);
            orderSnText = findView(R.id.tv_order_sn);
            statusText = findView(R.id.tv_state);
            itemsRecycler = findView(R.id.rv_img);
            countText = findView(R.id.tv_count);
            priceText = findView(R.id.tv_price);
            payButton = findView(R.id.tv_pay);
            // A horizontal layout lets the order's item images scroll sideways inside the row.
            itemsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            payButton.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            super.onBind(position);
            order = AfterSaleAdapter.this.items.get(position);
            order = items.get(position);
            orderSnText.setText("订单编号：" + order.getSn());
            // Sums the item amounts: amounts 2 and 3 give "共 5 件商品", and an empty item list gives
            // 0.
            int count = 0;
            for (OrderListBean.ListBean.OrderItemBean o : order.getOrderItem()) {
                count += o.getAmount();
            }
            countText.setText("共 " + count + " 件商品");
            priceText.setText("¥" + order.getTotalFee());
            statusText.setText(order.getCreated());
            // The pay button is tagged with the order this row was last bound to.
            payButton.setTag(order);
            // A new inner adapter on each bind means a recycled row never shows the previous
            // order's images.
            itemAdapter = new ItemImageAdapter(context);
            itemAdapter.appendItems(order.getOrderItem());
            itemAdapter.setListener(AfterSaleAdapter.this.listener);
            itemsRecycler.setAdapter(itemAdapter);
        }

        /**
         * Indexes are looked up with indexOf at click time, and an order no longer in the list
         * gives -1. The pay button passes the order object itself.
         */
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                if (AfterSaleAdapter.this.listener != null) {
                    AfterSaleAdapter.this.listener.onItemAction(v, AfterSaleAdapter.this.items.indexOf(order));
                }
            } else if (id == R.id.tv_pay && AfterSaleAdapter.this.listener != null) {
                AfterSaleAdapter.this.listener.onItemAction(order, AfterSaleAdapter.this.items.indexOf(order));
            }
        }

        /**
         * Adapter for the item images of a single order.
         */
        final class ItemImageAdapter extends BaseListAdapter<OrderListBean.ListBean.OrderItemBean> {

            public ItemImageAdapter(Context context) {
                super(context);
                // Starts with its own empty list, which appendItems in onBind fills.
                items = new ArrayList<>();
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemImageViewHolder(inflater.inflate(R.layout.order_item_img_holder, parent, false));
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof ItemImageViewHolder) {
                    ((ItemImageViewHolder) holder).onBind(position);
                }
            }

            final class ItemImageViewHolder extends BaseViewHolder {

                private ImageView image;
                private TextView titleText;
                OrderListBean.ListBean.OrderItemBean item;

                public ItemImageViewHolder(View itemView) {
                    super(itemView);
                    image = findView(R.id.img);
                    titleText = findView(R.id.text);
                    // One listener per holder, created once; it reads the holder's current item
                    // when clicked.
                    image.setOnClickListener(new AfterSaleImageClickListener(this, ItemImageAdapter.this));
                }

                @Override
                public final void onBind(int position) {
                    super.onBind(position);
                    item = items.get(position);
                    // Appends the "!360px" suffix to the image URL before loading.
                    ImageLoader.getInstance().loadImage(item.getImg() + "!360px", image);
                    // The title is filled only when the order has exactly one item, and the text
                    // view is then hidden in every case.
                    if (items.size() == 1) {
                        titleText.setText(items.get(0).getTitle());
                    }
                    titleText.setVisibility(View.GONE);
                }
            }
        }
    }
}
