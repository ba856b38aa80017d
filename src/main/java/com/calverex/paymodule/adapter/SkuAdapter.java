/*
 * Adapter for editable SKU rows. Each row shows a spec, a quantity stepper bound to the SKU's
 * number, a stock limit, and prices chosen from the sale type and the SKU's ext JSON. A stepper
 * change updates the SkuBean in place, notifies countChangeListener and then changeListener, and
 * rebinds the row. DeleteClickListener removes a row and notifies only changeListener, and both
 * listeners may be null.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.ClearBean;
import com.calverex.common.bean.FlashSaleBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.paymodule.R;

public final class SkuAdapter extends BaseListAdapter<SkuBean> {
    private int defaultPosition = 0;
    /**
     * Package-private so that DeleteClickListener can fire it after removing a row.
     */
    OnChangeListener changeListener;
    /**
     * Fired only by stepper changes, and always before changeListener.
     */
    private OnChangeListener countChangeListener;

    public SkuAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.car_details_list_item_layout, parent, false);
        return new SkuAdapter.SkuViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuBean sku = (SkuBean)this.items.get(position);
        ((SkuAdapter.SkuViewHolder)holder).bind(sku);
    }

    public final void setChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
    }

    public final void setCountChangeListener(OnChangeListener listener) {
        this.countChangeListener = listener;
    }

    public interface OnChangeListener {
        void onChanged();
    }

    public final class SkuViewHolder extends RecyclerView.ViewHolder implements AmmountView.AmmountChangeListener {
        private SkuBean sku;
        public View rootView;
        public TextView nameText;
        public AmmountView amountView;
        public TextView stockText;
        public TextView priceText;
        public TextView oldPriceText;
        public TextView stateText;
        public TextView deleteText;

        public SkuViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.nameText = (TextView)itemView.findViewById(R.id.name_tv);
            this.amountView = (AmmountView)itemView.findViewById(R.id.ammount);
            this.stockText = (TextView)itemView.findViewById(R.id.count_tv);
            this.priceText = (TextView)itemView.findViewById(R.id.price_tv);
            this.oldPriceText = (TextView)itemView.findViewById(R.id.old_price_tv);
            this.stateText = (TextView)itemView.findViewById(R.id.state_tv);
            this.deleteText = (TextView)itemView.findViewById(R.id.tv_delete);
            this.deleteText.setOnClickListener(new DeleteClickListener(this, SkuAdapter.this));
        }

        public final void bind(SkuBean sku) {
            this.sku = sku;
            this.nameText.setText(sku.getSpec());
            this.amountView.setMin(sku.getMin());
            // When max is 0, the stock is used both as the stepper limit and as the shown figure.
            // For example, max 0 with stock 12 gives limit 12 and "库存: 12", while max 5 gives
            // limit 5 and shows 5.
            if(sku.getMax() == 0) {
                this.amountView.setGoodsStorage(sku.getStock());
                this.amountView.setMax(sku.getStock());
                this.stockText.setText("库存: " + sku.getStock());
            } else {
                this.amountView.setGoodsStorage(sku.getMax());
                this.amountView.setMax(sku.getMax());
                this.stockText.setText("库存: " + sku.getMax());
            }

            Gson gson = new Gson();
            // Sale type "1" shows only the regular price, and types "2", "5" and "6" read extra
            // pricing from getExt(). Any other type changes no price or label text here.
            if(sku.getSaleType().equals("1")) {
                this.stateText.setVisibility(View.GONE);
                this.priceText.setText("¥" + sku.getPrice());
                this.oldPriceText.setText("");
                if(sku.getMax() == 0) {
                    this.amountView.setGoodsStorage(sku.getStock());
                    this.amountView.setMax(sku.getStock());
                } else {
                    this.amountView.setGoodsStorage(sku.getMax());
                    this.amountView.setMax(sku.getMax());
                }
            } else if(!sku.getSaleType().equals("5") && !sku.getSaleType().equals("6")) {
                if(sku.getSaleType().equals("2")) {
                    this.stateText.setVisibility(View.VISIBLE);
                    this.stateText.setBackground(SkuAdapter.this.getDrawable(R.drawable.car_clear_list_lab_bg));
                    this.stateText.setText("清货");
                    // The clearance price comes from the ext JSON parsed as a ClearBean, and the
                    // regular price is shown as the old price.
                    ClearBean clearBean = (ClearBean)JsonUtils.fromJson(sku.getExt(), ClearBean.class);
                    this.priceText.setText("¥" + clearBean.getPrice());
                    this.oldPriceText.setText("¥" + sku.getPrice());
                    this.oldPriceText.setVisibility(View.VISIBLE);
                }
            } else {
                FlashSaleBean flashSale = gson.fromJson(sku.getExt(), FlashSaleBean.class);
                // Appending "000" to each decimal value scales it by 1000, so 1700 becomes
                // 1700000. All three values are scaled the same way, so the comparison below is
                // unaffected. A non-numeric value makes Long.valueOf throw NumberFormatException.
                Long startAt = Long.valueOf(flashSale.getStartAt() + "000");
                Long now = Long.valueOf(flashSale.getTime() + "000");
                Long endAt = Long.valueOf(flashSale.getEndAt() + "000");
                // Before the flash sale starts or once it has ended the normal price is shown; in
                // between the flash price is shown with the old price struck through.
                if(now < startAt || now >= endAt) {
                    this.stateText.setVisibility(View.GONE);
                    this.priceText.setText("¥" + sku.getPrice());
                    this.oldPriceText.setText("");
                } else {
                    this.stateText.setVisibility(View.VISIBLE);
                    this.stateText.setText("限时");
                    this.priceText.setText("¥" + flashSale.getPrice());
                    this.oldPriceText.setText("¥" + sku.getPrice());
                    this.stateText.setBackground(SkuAdapter.this.getDrawable(R.drawable.car_flsh_list_lab_bg));
                }

                // Flash-sale rows set only the storage here; the max comes from the limit block
                // earlier in this method.
                this.amountView.setGoodsStorage(sku.getMax() == 0 ? sku.getStock() : sku.getMax());
            }

            // Paint.setFlags replaces every paint flag with 16, which is the strike-through flag,
            // instead of adding it to the flags already set.
            this.oldPriceText.getPaint().setFlags(16);
            // The amount is set after the min and max. The holder registers itself as the stepper
            // listener again on every bind.
            this.amountView.setAmount(sku.getNumber());
            this.amountView.setAmmountClickListener(this);
        }

        /**
         * Decrements the bound SkuBean in place, then notifies the count and change listeners in
         * that order, and rebinds the row so the stepper shows the new number.
         */
        @Override
        public final void onSubtract() {
            this.sku.setNumber(this.sku.getNumber() - 1);
            if(SkuAdapter.this.countChangeListener != null) {
                SkuAdapter.this.countChangeListener.onChanged();
            }

            if(SkuAdapter.this.changeListener != null) {
                SkuAdapter.this.changeListener.onChanged();
            }

            SkuAdapter.this.notifyItemChanged(this.getAdapterPosition());
        }

        /**
         * Same steps as onSubtract, but adds 1 to the number.
         */
        @Override
        public final void onAdd() {
            this.sku.setNumber(this.sku.getNumber() + 1);
            if(SkuAdapter.this.countChangeListener != null) {
                SkuAdapter.this.countChangeListener.onChanged();
            }

            if(SkuAdapter.this.changeListener != null) {
                SkuAdapter.this.changeListener.onChanged();
            }

            SkuAdapter.this.notifyItemChanged(this.getAdapterPosition());
        }
    }
}
