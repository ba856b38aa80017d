/*
 * Adapter for purchasable goods, shown as ListHolder rows, or as GridHolder cards when multiSelect
 * is set. View type 0 and any unknown type produce a placeholder from none_data_tv_layout, and
 * type 1 produces a goods row. Each ListHolder wires three tap handlers: one on the thumbnail, one
 * on the select icon that toggles the item's sel flag and reports it, and one on the whole row
 * that opens the detail screen. Placeholder holders are created but never bound.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RoundImageView;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;

public final class PurchaseGoodsAdapter extends BaseListAdapter<PurchaseGoodsBean.ListBean> {
    /**
     * Set once in the constructor; when true, every goods row uses GridHolder instead of
     * ListHolder.
     */
    private boolean multiSelect;

    public PurchaseGoodsAdapter(Context context, boolean multiSelect) {
        super(context);
        this.multiSelect = multiSelect;
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object holder;
        if(viewType == 0) {
            // Casts parent to RecyclerView. When it uses a GridLayoutManager, the lookup installed
            // here stays on the manager after this call and gives every position the full span.
            RecyclerView.LayoutManager layoutManager = ((RecyclerView)parent).getLayoutManager();
            if(layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
            }

            holder = new PlaceholderHolder(this.inflater.inflate(R.layout.none_data_tv_layout, parent, false));
        } else if(viewType == 1) {
            // Both holder kinds inflate the same layout; only their binding and sizing differ.
            if(this.multiSelect) {
                holder = new PurchaseGoodsAdapter.GridHolder(this.inflater.inflate(R.layout.car_purchase_holder, parent, false));
            } else {
                holder = new PurchaseGoodsAdapter.ListHolder(this.inflater.inflate(R.layout.car_purchase_holder, parent, false));
            }
        } else {
            holder = new PlaceholderHolder(this.inflater.inflate(R.layout.none_data_tv_layout, parent, false));
        }

        return (RecyclerView.ViewHolder)holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders match neither check and stay as inflated.
        if(holder instanceof PurchaseGoodsAdapter.GridHolder) {
            PurchaseGoodsAdapter.GridHolder gridHolder = (PurchaseGoodsAdapter.GridHolder)holder;
            gridHolder.onBind(position);
        } else if(holder instanceof PurchaseGoodsAdapter.ListHolder) {
            PurchaseGoodsAdapter.ListHolder listHolder = (PurchaseGoodsAdapter.ListHolder)holder;
            listHolder.onBind(position);
        }

    }

    /**
     * Stores the bound bean in item, so its three click listeners act on whatever was bound last;
     * item is null until the first onBind.
     */
    final class ListHolder extends BaseViewHolder {
        PurchaseGoodsBean.ListBean item;
        public RoundImageView image;
        ImageView selectIcon;
        public TextView titleText;
        public TextView specText;
        public TextView batchText;
        public TextView countText;
        public TextView priceText;
        public TextView turnoverText;
        private TextView unitText;

        public ListHolder(View itemView) {
            super(itemView);
            this.image = (RoundImageView)itemView.findViewById(R.id.iv);
            this.selectIcon = (ImageView)this.findView(R.id.iv_select);
            this.titleText = (TextView)itemView.findViewById(R.id.tv_title);
            this.specText = (TextView)itemView.findViewById(R.id.tv_spec);
            this.batchText = (TextView)itemView.findViewById(R.id.tv_batch);
            this.countText = (TextView)itemView.findViewById(R.id.tv_count);
            this.priceText = (TextView)itemView.findViewById(R.id.tv_price);
            this.turnoverText = (TextView)itemView.findViewById(R.id.tv_turnover);
            this.unitText = (TextView)this.findView(R.id.tv_unit);
            // Listeners are attached once per holder, not on each bind.
            this.image.setOnClickListener(new ThumbClickListener(this, PurchaseGoodsAdapter.this));
            this.selectIcon.setOnClickListener(new SelectClickListener(this, PurchaseGoodsAdapter.this));
            itemView.setOnClickListener(new DetailClickListener(this, PurchaseGoodsAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            this.item = (PurchaseGoodsBean.ListBean)PurchaseGoodsAdapter.this.items.get(position);
            ImageLoader.getInstance().loadImageFit(this.item.getImg() + "!360px", this.image);
            this.titleText.setText(this.item.getTitle());
            this.specText.setText("规格：" + this.item.getSpec());
            this.batchText.setText("型号：" + this.item.getSn());
            this.countText.setText("库存：" + this.item.getStock());
            this.priceText.setText(this.item.getPrice());
            if(!TextUtils.isEmpty(this.item.getUnit())) {
                String unit = this.item.getUnit();
                // Units longer than two characters are cut to two characters plus "..", so
                // "pieces" becomes "pi.." and is shown as "/pi..".
                if(unit.length() > 2) {
                    unit = unit.substring(0, 2) + "..";
                }

                this.unitText.setText("/" + unit);
                this.unitText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the unit's space in the layout when the item
                // has no unit.
                this.unitText.setVisibility(View.INVISIBLE);
            }

            // The icon follows the bean's sel flag, so a recycled row doesn't keep the previous
            // item's state.
            this.selectIcon.setSelected(this.item.isSel());
        }
    }

    /**
     * Grid card for multi-select mode; it sets the image height to half of the screen width minus
     * 35dp.
     */
    private final class GridHolder extends BaseViewHolder {
        public View rootView;
        public RoundImageView image;
        public TextView titleText;
        public TextView specText;
        public TextView batchText;
        public TextView countText;
        public TextView priceText;
        public TextView turnoverText;

        public GridHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.image = (RoundImageView)itemView.findViewById(R.id.iv);
            this.titleText = (TextView)itemView.findViewById(R.id.tv_title);
            this.specText = (TextView)itemView.findViewById(R.id.tv_spec);
            this.batchText = (TextView)itemView.findViewById(R.id.tv_batch);
            this.countText = (TextView)itemView.findViewById(R.id.tv_count);
            this.priceText = (TextView)itemView.findViewById(R.id.tv_price);
            this.turnoverText = (TextView)itemView.findViewById(R.id.tv_turnover);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.image.getLayoutParams();
            // Example: a 1080 px screen at 3x density gives (1080 - 105) / 2 = 487 px after
            // integer division.
            layoutParams.height = (App.screenWidth - DensityUtils.dpToPx(this.context, 35.0F)) / 2;
            this.image.setLayoutParams(layoutParams);
        }

        @Override
        public final void onBind(int position) {
            // After the base bind, only the root view's left margin is changed here.
            super.onBind(position);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)this.rootView.getLayoutParams();
            // Odd positions get a 5dp left margin and even positions get 0. Both cases are set
            // because holders move between positions.
            if(position % 2 != 0) {
                layoutParams.leftMargin = DensityUtils.dpToPx(this.context, 5.0F);
            } else {
                layoutParams.leftMargin = 0;
            }

            this.rootView.setLayoutParams(layoutParams);
        }
    }
}
