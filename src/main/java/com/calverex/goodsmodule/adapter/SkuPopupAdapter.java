/*
 * Binds a list of SkuBean objects to rows whose amount stepper writes the chosen quantity straight
 * back into each bean. onCreateViewHolder inflates a row and wraps it in a SkuViewHolder, which
 * attaches the delete listener once. onBindViewHolder hands the bean at that position to bind,
 * which fills the spec, stock and price views according to the sale type. When the stepper fires,
 * the holder changes the bound bean's number, calls the secondary listener, then the main
 * listener, and then asks the adapter to rebind its row.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.calverex.goodsmodule.R;

/**
 * Adapter for the SKU rows on the goods detail screen; each row shows spec, stock, price by sale
 * type and an amount stepper that edits SkuBean.number in place.
 */
public final class SkuPopupAdapter extends BaseListAdapter<SkuBean> {

    /**
     * Package-private so SkuDeleteClickListener can notify it after a row is removed.
     */
    OnDataChangedListener changeListener;

    /**
     * Fired before changeListener on every add or subtract, but not on delete.
     */
    private OnDataChangedListener secondaryChangeListener;




    /**
     * The context goes to BaseListAdapter, which supplies the inflater and the items list this
     * adapter reads but does not declare.
     */
    public SkuPopupAdapter(Context context) {
        super(context);
    }

    /**
     * Assigned here but never read by this adapter.
     */
    private int lastPosition = 0;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself; parent is passed only so
        // the row gets the right layout params.
        View view = inflater.inflate(R.layout.goods_details_list_item_layout, parent, false);
        return new SkuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes items is non-null and position is within range; there is no empty placeholder
        // row here.
        SkuBean item = items.get(position);

        ((SkuViewHolder) holder).bind(item);
    }

    /**
     * Replaces any earlier listener; passing null turns the notification off, because both stepper
     * callbacks check for null before calling it.
     */
    public void setChangeListener(OnDataChangedListener listener) {
        this.changeListener = listener;
    }

    /**
     * Passing null turns this listener off, since onAdd and onSubtract skip it when it is null.
     */
    public void setSecondaryChangeListener(OnDataChangedListener listener) {
        this.secondaryChangeListener = listener;
    }

    /**
     * The callback carries no arguments, so a listener that needs the new quantities has to read
     * them back from the SKU beans.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    /**
     * Holds the SKU bound last; the stepper callbacks change that same object, so the change is
     * visible to whoever owns the list.
     */
    public final class SkuViewHolder extends RecyclerView.ViewHolder implements AmmountView.AmmountChangeListener {

        public View root;
        public TextView nameView;
        public TextView countView;
        public TextView priceView;
        public TextView oldPriceView;
        public AmmountView ammountView;
        public TextView stateView;
        public TextView deleteView;


        /**
         * Null until bind, which is also where the holder registers itself with the stepper, so a
         * stepper callback always finds it set.
         */
        private SkuBean sku;

        public SkuViewHolder(View root) {
            super(root);
            this.root = root;
            nameView = root.findViewById(R.id.name_tv);
            ammountView = root.findViewById(R.id.ammount);
            countView = root.findViewById(R.id.count_tv);
            priceView = root.findViewById(R.id.price_tv);
            oldPriceView = root.findViewById(R.id.old_price_tv);
            stateView = root.findViewById(R.id.state_tv);
            deleteView = root.findViewById(R.id.tv_delete);
            // The listener reads the holder's current adapter position at click time, so it stays
            // right after rows above it are removed.
            deleteView.setOnClickListener(new SkuDeleteClickListener(this, SkuPopupAdapter.this));
        }

        public void bind(SkuBean sku) {
            this.sku = sku;
            nameView.setText(sku.getSpec());
            // Min and max go in before the amount, so the amount is checked against this SKU's
            // limits and not the previous row's.
            ammountView.setMin(sku.getMin());
            ammountView.setMax(sku.getMax());
            // Stock goes to the stepper as a separate value from its max limit, and the next line
            // shows it in the stock label as well.
            ammountView.setGoodsStorage(sku.getStock());
            // The amount is read from the bean, so a row scrolled away and back, or rebound after
            // a step, shows the quantity already chosen.
            ammountView.setAmount(sku.getNumber());
            countView.setText("库存: " + sku.getStock());
            // A new Gson is made on every bind, but only the time-limited branch uses it; the
            // clearance branch parses through JsonUtils instead.
            Gson gson = new Gson();
            // getSaleType() must be non-null; "1" is ordinary, "2" clearance, "5"/"6"
            // time-limited. Any other type shows the ordinary price.
            if (sku.getSaleType().equals("1")) {// 普通商品
                // The old price text is cleared so that a reused row does not keep the
                // struck-through price of the SKU it showed before.
                stateView.setVisibility(View.GONE);
                priceView.setText("¥" + sku.getPrice());
                oldPriceView.setText("");
            } else if (sku.getSaleType().equals("5") || sku.getSaleType().equals("6")) {//限时

                // ext holds the sale details as JSON; Gson returns null for a null ext, and the
                // getStartAt call below then throws.
                FlashSaleBean flashSaleBean = gson.fromJson(sku.getExt(), FlashSaleBean.class);
                // Start, now and end come as seconds; appending "000" gives milliseconds, e.g.
                // 1700000000 becomes 1700000000000. A non-numeric value throws
                // NumberFormatException.
                Long startAt = Long.valueOf(flashSaleBean.getStartAt() + "000");
                Long nowTimes = Long.valueOf(flashSaleBean.getTime() + "000");
                Long endAt = Long.valueOf(flashSaleBean.getEndAt() + "000");
                // Before the sale starts or once it has ended the normal price shows; in between
                // the sale price shows.
                if (nowTimes < startAt || nowTimes >= endAt) {
                    stateView.setVisibility(View.GONE);
                    priceView.setText("¥" + sku.getPrice());
                    oldPriceView.setText("");
                } else {// 进入限时活动
                    // Example: start 100, now 150 and end 200 in seconds become 100000, 150000 and
                    // 200000, so now falls inside the window and the sale price shows with the
                    // normal price struck through.
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText("限时");
                    priceView.setText("¥" + flashSaleBean.getPrice());
                    oldPriceView.setText("¥" + sku.getPrice());
                    stateView.setBackground(getDrawable(R.drawable.goods_flsh_list_lab_bg));

                }
            } else if (sku.getSaleType().equals("2")) {
                stateView.setVisibility(View.VISIBLE);
                stateView.setBackground(getDrawable(R.drawable.goods_clear_list_lab_bg));
                stateView.setText("清货");
                // Clearance data is parsed from the same ext JSON field as flash-sale data; a null
                // result makes getPrice() throw.
                ClearBean clearBean = JsonUtils.fromJson(sku.getExt(), ClearBean.class);
                priceView.setText("¥" + clearBean.getPrice());
                oldPriceView.setText("¥" + sku.getPrice());
                // Only this branch makes oldPriceView visible; the other branches clear its text
                // but leave its visibility as it was.
                oldPriceView.setVisibility(View.VISIBLE);

            } else {
                stateView.setVisibility(View.GONE);
                priceView.setText("¥" + sku.getPrice());
                oldPriceView.setText("");
            }


            // 中划线
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Set on every bind, so a reused holder always reports to the row it shows now.
            ammountView.setAmmountClickListener(this);
        }

        @Override
        public void onSubtract() {
            // No bound check here; the limits come from AmmountView's min and max.
            sku.setNumber(sku.getNumber() - 1);
            // The number is already written when either listener runs, so both see the new
            // quantity when they read the beans.
            if (secondaryChangeListener != null) {
                secondaryChangeListener.onDataChanged();
            }
            if (changeListener != null) {
                changeListener.onDataChanged();
            }
            // Rebinds the row so the amount and prices match the new number.
            notifyItemChanged(getAdapterPosition());
        }

        @Override
        public void onAdd() {
            // Mirror of onSubtract: the number rises by one with no limit check here, then the
            // secondary and main listeners run in that order.
            sku.setNumber(sku.getNumber() + 1);
            if (secondaryChangeListener != null) {
                secondaryChangeListener.onDataChanged();
            }
            if (changeListener != null) {
                changeListener.onDataChanged();
            }
            // The rebind runs bind again, which passes the updated number to setAmount and redraws
            // the prices.
            notifyItemChanged(getAdapterPosition());
        }
    }

}
