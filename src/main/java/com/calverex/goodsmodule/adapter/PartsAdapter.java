/*
 * Adapter for the fitting parts nested in each accessory row. Each PartsViewHolder shows one
 * PartsListBean. When its select icon is tapped it toggles the bean's selected flag, then reports
 * the adapter position to the listener handed over at bind time. The flag is stored on the bean,
 * so it survives rebinding.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;

/**
 * 类介绍：配件列表的适配器
 */
public final class PartsAdapter extends BaseListAdapter<PartsListBean> {

    public PartsAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartsViewHolder(inflater.inflate(R.layout.goods_parts_item_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder reports taps to its own listener, so it is given the adapter's.
        ((PartsViewHolder) holder).setListener(listener);
        ((PartsViewHolder) holder).onBind(position);
    }

    /**
     * 配件列表项持有者
     */
    final class PartsViewHolder extends BaseViewHolder implements View.OnClickListener {

        private PartsListBean part;
        private ImageView selectIcon;
        private ImageView image;
        private TextView titleView;
        private TextView specView;
        private TextView priceView;

        /**
         * 构造函数
         */
        public PartsViewHolder(View itemView) {
            super(itemView);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_sel);
            image = (ImageView) itemView.findViewById(R.id.iv);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            specView = (TextView) itemView.findViewById(R.id.tv_spec);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);

            // Only the select icon reacts to taps; no listener is set on the rest of the row here.
            selectIcon.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            // Kept so onClick toggles the bean bound last, which changes as the holder is
            // recycled.
            this.part = items.get(position);

            ImageLoader.getInstance();
            ImageLoader.loadImage(part.getImg() + "!160px", image);
            titleView.setText(part.getTitle());
            specView.setText("规格：" + part.getSpec());
            priceView.setText("¥" + part.getPrice());
            selectIcon.setSelected(part.isSelected());
        }

        @Override
        public final void onClick(View v) {
            int position = getAdapterPosition();

            // Changes the bean and the icon directly without notifying the adapter, so only this
            // row's icon updates.
            part.setSelected(!part.isSelected());
            selectIcon.setSelected(part.isSelected());

            if (listener != null) {
                // Called after the toggle, so a listener that calls getSelectedParts or
                // isAllSelected already sees the new state.
                listener.onPageChanged(position);
            }
        }
    }

}
