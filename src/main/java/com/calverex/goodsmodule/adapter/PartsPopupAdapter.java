/*
 * List adapter for a popup of parts, where each row shows a cover, title, price, spec, stock and
 * an amount stepper. Binding sets the stepper's max and storage limits according to the
 * adapter-wide editable flag, then its min and current amount, and writes a coloured limit label.
 * Stepper taps write the new amount back into the row's bean, so the bean list holds the chosen
 * amounts. The delete text removes the row's bean from items.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.AmmountView;
import com.calverex.goodsmodule.R;

public final class PartsPopupAdapter extends BaseListAdapter<PartsListBean> {

    /**
     * Decides whether the amount is limited by stock (true) or by the item's max.
     */
    private boolean editable;

    public PartsPopupAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new PartsHolder(inflater.inflate(R.layout.goods_parts_pop_item_layout, parent, false));
                break;
            // Every view type except 1, including the empty placeholder, uses the "none data"
            // layout.
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartsHolder) {
            ((PartsHolder) holder).onBind(position);
        }
    }

    @Override
    protected int getEmptyCount() {
        // An empty list still shows one placeholder row.
        return 1;
    }

    /**
     * Read only at bind time, so rows already bound keep their limits until they are bound again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Each holder keeps the bean it last bound, so stepper and delete taps act on that bean rather
     * than on a position.
     */
    final class PartsHolder extends BaseViewHolder implements View.OnClickListener, AmmountView.AmmountChangeListener {

        private ImageView image;
        private TextView titleText;
        private TextView priceText;
        private TextView stockText;
        private TextView specText;
        private TextView deleteText;
        private AmmountView ammountView;
        private TextView limitText;
        /**
         * Set in onBind; the stepper and delete handlers use it, so they need a bind first.
         */
        private PartsListBean bean;

        public PartsHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv);
            ammountView = (AmmountView) itemView.findViewById(R.id.ammount);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            stockText = (TextView) itemView.findViewById(R.id.tv_stock);
            specText = (TextView) itemView.findViewById(R.id.tv_spec);
            limitText = (TextView) itemView.findViewById(R.id.tv_count);
            deleteText = (TextView) itemView.findViewById(R.id.tv_del);

            // The holder itself receives the stepper's add and subtract taps.
            ammountView.setAmmountClickListener(this);

            // The delete text is the only view wired to onClick.
            deleteText.setOnClickListener(this);

        }

        @Override
        public void onBind(int position) {
            bean = (PartsListBean) items.get(position);

            // Appends the fixed "!160px" suffix to the image URL before loading.
            ImageLoader.getInstance().loadImage(bean.getImg()+"!160px", image);

            int storage;
            if (editable) {
                // In edit mode the stock count limits the amount. The limit label is hidden when
                // stock is 0.
                ammountView.setMax(bean.getMax());
                // Here the stock label and the stepper's storage both come from getStockCount,
                // while the other branch reads getStock instead.
                storage = bean.getStockCount();
                ammountView.setGoodsStorage(storage);

                if (storage == 0) {
                    limitText.setVisibility(View.GONE);
                } else {
                    limitText.setVisibility(View.VISIBLE);
                }

            } else {
                // Read only for the stock label; the stepper limits below ignore it in this mode.
                storage = bean.getStock();
                // A max of 0 means no limit. The bean is changed to 100000, so later binds and the
                // "限订" label show 100000.
                if (bean.getMax() == 0) {
                    limitText.setVisibility(View.GONE);
                    bean.setMax(100000);
                }else {
                    limitText.setVisibility(View.VISIBLE);
                }
                ammountView.setMax(bean.getMax());
                // In this mode the max is passed as the storage too, so stock does not cap the
                // amount.
                ammountView.setGoodsStorage(bean.getMax());

            }

            // e.g. a bean number of 0 with min 1 shows 1, but the bean keeps 0 until a stepper tap
            // writes to it.
            ammountView.setMin(bean.getMin());
            // Each bind shows the bean's number, but never less than the minimum.
            ammountView.setAmount(Math.max(bean.getNumber(), bean.getMin()));

            titleText.setText(bean.getTitle());
            priceText.setText("¥" + bean.getPrice());
            specText.setText("规格：" + bean.getSpec());
            stockText.setText("库存：" + storage);

            SpannableStringBuilder builder = new SpannableStringBuilder("限订" + bean.getMax() + "件");
            // Colours the number only. The span starts after the 2-character prefix and stops
            // before the final "件". For example, "限订5件" colours "5".
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.del)), 2, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            limitText.setText(builder);
        }

        @Override
        public void onSubtract() {
            // e.g. amount 3 becomes 2 in both the view and the bean.
            int number = ammountView.getAmount();
            // The amount view is updated first and the bean is then given the same value.
            ammountView.setAmount(--number);
            bean.setNumber(number);
        }

        @Override
        public void onAdd() {
            int number = ammountView.getAmount();
            // Mirror of onSubtract: amount 3 becomes 4 in both places.
            ammountView.setAmount(++number);
            bean.setNumber(number);
        }

        @Override
        public void onClick(View v) {
            //删除
            notifyItemRemoved(items.indexOf(bean));
            items.remove(bean);

        }


    }

}
