/*
 * Shows one flash-sale slot as a list: a countdown header in row 0 and one row per goods item
 * after it, or a single empty placeholder when there are no items. The fragment must call
 * setSaleTimes before rows bind, because the header and every goods row compare the three
 * millisecond times it stores. Each goods row decodes its item's ext JSON for the sale price and
 * works out its stock and button state from the applied and sold amounts. Taps on a goods row
 * reach the shared listener with the row position minus one, which is an index into items.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.widget.countdownview.CountdownView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsBean;

/**
 * Row 0 is a countdown header when there are goods, otherwise a single empty placeholder, and
 * goods rows follow from position 1.
 */
public final class LongSaleAdapter extends BaseListAdapter<GoodsBean.ListBean> {

    /**
     * View type of the countdown header. Type 0 is taken by the empty placeholder, so this and
     * typeGoods must stay distinct from 0 and from each other.
     */
    private final int typeSaleTime = 1;
    private final int typeGoods = 2;

    /**
     * These are boxed and null until setSaleTimes runs. Binding unboxes them, so they must be set
     * before any header or goods row binds, or unboxing null throws a NullPointerException.
     */
    private Long startMillis;
    private Long serverMillis;
    private Long endMillis;

    public LongSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Always one extra row, either the header or the empty layout, so the count is never 0.
        return items != null ? items.size() + 1 : 1; // 加 1 表示加了倒计时或空布局
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the empty placeholder, used whenever there are no items.
        return items == null || items.size() == 0 ? 0 : position == 0 ? typeSaleTime : typeGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0, typeSaleTime or typeGoods, so each call matches one case
        // below.
        BaseViewHolder vh = null;
        View view;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.no_data_layout, parent, false);
                vh = new PlaceholderHolder(view);
                break;
            case typeSaleTime:
                view = inflater.inflate(R.layout.goods_long_sale_time_layout, parent, false);
                vh = new SaleTimeViewHolder(view);
                break;
            case typeGoods:
                view = inflater.inflate(R.layout.goods_long_flash_goods_layout, parent, false);
                vh = new FlashGoodsViewHolder(view);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the position rather than read from the holder, so the
        // cast in each case matches the holder onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case 0:
                break;
            case typeSaleTime:
                final SaleTimeViewHolder saleTimeHolder = (SaleTimeViewHolder) holder;
                // Once the server time is past the start, the countdown runs to the end, otherwise
                // it runs to the start.
                saleTimeHolder.countdownText.setText(serverMillis > startMillis ? "距离结束" : "距离开始");
                if (serverMillis > startMillis) {
                    // For example, start 1000 s, server 1500 s and end 4000 s are stored as
                    // 1000000, 1500000 and 4000000 ms, which leaves 2500000 ms to the end.
                    saleTimeHolder.countdownView.setTime(endMillis - serverMillis);
                } else {
                    saleTimeHolder.countdownView.setTime(startMillis - serverMillis);
                }
                // Each bind builds a new end listener that holds this header's holder, so it acts
                // on whichever header is bound now.
                saleTimeHolder.countdownView.setCanStop(true);
                saleTimeHolder.countdownView.setOnCountdownEndListener(new SaleTimeEndListener(saleTimeHolder));
                break;
            case typeGoods:
                FlashGoodsViewHolder goodsHolder = (FlashGoodsViewHolder) holder;
                // The holder reports taps to its own listener, so it is given the adapter's.
                goodsHolder.setListener(listener);
                goodsHolder.onBind(position - 1);// 第一个是头部布局，填充数据时抛开该布局，索引减一
                break;
        }
    }

    /**
     * Each argument must be a decimal digit string. A null becomes "null000" and any other
     * non-digit text makes Long.valueOf throw a NumberFormatException.
     */
    public void setSaleTimes(String startMillis, String thisTime, String endMillis) {
        // The inputs are second-based strings, and appending "000" turns them into milliseconds,
        // e.g. "1500000000" becomes 1500000000000.
        this.startMillis = Long.valueOf(startMillis + "000");
        this.serverMillis = Long.valueOf(thisTime + "000");
        this.endMillis = Long.valueOf(endMillis + "000");
    }

    /**
     * Header holder. Its label, countdown view and container are looked up once for each inflated
     * view.
     */
    public final class SaleTimeViewHolder extends BaseViewHolder {

        public View itemView;
        public TextView countdownText;
        public CountdownView countdownView;
        public LinearLayout countdownLayout;

        public SaleTimeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            countdownText = itemView.findViewById(R.id.countdown_tv);
            countdownView = itemView.findViewById(R.id.countdown_view);
            countdownLayout = itemView.findViewById(R.id.countdown_ll);
        }
    }

    /**
     * Goods row holder. It is its own click listener for the whole row, set once at creation, so a
     * recycled holder keeps it.
     */
    public final class FlashGoodsViewHolder extends BaseViewHolder implements View.OnClickListener {

        public View itemView;
        public ImageView image;
        public TextView nameText;
        public TextView priceHintText;
        public TextView newPriceText;
        public TextView priceText;
        public ProgressBar progressBar;
        public TextView residueText;
        public RelativeLayout progressLayout;
        public TextView confirmButton;

        public FlashGoodsViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = itemView.findViewById(R.id.flash_sale_iv);
            image = itemView.findViewById(R.id.flash_sale_iv);
            nameText = itemView.findViewById(R.id.flash_sale_name_tv);
            priceHintText = itemView.findViewById(R.id.flash_sale_price_hint_tv);
            newPriceText = itemView.findViewById(R.id.flash_sale_new_price_tv);
            priceText = itemView.findViewById(R.id.flash_sale_price_tv);
            progressBar = itemView.findViewById(R.id.flash_sale_progress_bar);
            residueText = itemView.findViewById(R.id.flash_sale_residue_tv);
            progressLayout = itemView.findViewById(R.id.flash_sale_progress_bar_rl);
            confirmButton = itemView.findViewById(R.id.flash_sale_confirm_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            // The position is already adjusted by the caller to skip the header row.
            GoodsBean.ListBean bean = items.get(position);
            // The ext field holds FlashSaleBean JSON, and its price is shown as the new sale
            // price. The item's own price follows with a "¥" prefix and strike-through as the old
            // price.
            FlashSaleBean extra = JsonUtils.fromJson(bean.getExt(), FlashSaleBean.class);
            ImageLoader.getInstance();
            ImageLoader.loadImage(bean.getImg() + "!360px", image);
            nameText.setText(bean.getTitle());
            newPriceText.setText(extra.getPrice());
            priceText.setText("¥" + bean.getPrice());
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceHintText.setVisibility(View.VISIBLE);
            // The bar maximum is the applied amount and the progress is the sold amount. The
            // remaining count is their difference.
            progressBar.setMax(Integer.valueOf(bean.getApplyAmount()));
            progressBar.setProgress(Integer.valueOf(bean.getSaleAmount()));
            // For example, applied 50 and sold 38 shows 12 left. Both amounts must be integer
            // strings, or Integer.valueOf throws.
            residueText.setText("仅剩" + (Integer.valueOf(bean.getApplyAmount()) - Integer.valueOf(bean.getSaleAmount())) + "件");

            // When the start equals the server time, neither branch runs and the button keeps its
            // previous state.
            if (startMillis < serverMillis) {
                confirmButton.setSelected(true);
                confirmButton.setText("马上抢");
            } else if (startMillis > serverMillis) {
                confirmButton.setEnabled(false);
                confirmButton.setText("即将开始");
            }
            // 如果已抢完
            if (Integer.valueOf(bean.getSaleAmount()) >= Integer.valueOf(bean.getApplyAmount())) {
                confirmButton.setText("已抢完");
                confirmButton.setSelected(false);
            }

            // 如果已结束，则无法点击
            if (serverMillis > endMillis) {
                confirmButton.setEnabled(false);
                confirmButton.setText("已结束");
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Subtracts one for the countdown header, so the listener gets an index into
                // items.
                listener.onPageChanged(getAdapterPosition() - 1); // 第一个是特卖倒计时布局，此处需要剔开
            }
        }
    }
}
