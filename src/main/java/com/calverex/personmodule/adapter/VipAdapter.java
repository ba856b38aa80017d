/*
 * Shows a list of VIP members with avatar, name, phone, order total and order count, and hides a
 * guide marker for members whose identity state is 1. As in the other list adapters here, view
 * type 1 gets a member row and any other type gets the unbound no-data placeholder. Each member
 * holder keeps the bean it last bound in currentBean. The click listener set up in its constructor
 * reads that field to find the row's index in items and reports it to the adapter's listener.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.VipBean;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipAdapter extends BaseListAdapter<VipBean.ListBean> {

    public VipAdapter(Context context) { super(context); }

    @Override protected final int getEmptyCount() { return 1; }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.mine_vip_item_layout, parent, false);
            return new VipViewHolder(view);
        }
        View view = inflater.inflate(R.layout.none_data_tv_layout, parent, false);
        return new PlaceholderHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipViewHolder) { ((VipViewHolder) holder).onBind(position); }
    }

    final class VipViewHolder extends BaseViewHolder {

        private ImageView guideView;
        private CircleImageView avatarView;
        private TextView nameView, phoneView, priceView, countView;

        /**
         * Set on every bind and read by VipItemClickListener; it stays null until the holder is
         * first bound.
         */
        VipBean.ListBean currentBean;

        public VipViewHolder(final View view) {
            super(view);
            guideView = view.findViewById(R.id.iv_guide);
            avatarView = view.findViewById(R.id.iv);
            nameView = view.findViewById(R.id.tv_name);
            phoneView = view.findViewById(R.id.tv_phone);
            priceView = view.findViewById(R.id.tv_price);
            countView = view.findViewById(R.id.tv_count);
            // One listener is built per holder, once. Because it reads currentBean at click time,
            // it stays correct after the holder is rebound to another position.
            view.setOnClickListener(new VipItemClickListener(this, VipAdapter.this));
        }

        @Override
        public final void onBind(int position) {
            currentBean = VipAdapter.this.items.get(position);
            nameView.setText(currentBean.getNickname());
            phoneView.setText(currentBean.getMobile());
            priceView.setText(currentBean.getOrdersFee());
            // The count label is prefixed with "下单数：", so 12 orders shows "下单数：12".
            countView.setText("下单数："+currentBean.getOrdersTotal());
            // Identity state 1 hides the guide marker and any other state shows it. Visibility is
            // set on both paths so a recycled holder does not keep the previous member's setting.
            if (currentBean.getIdentity().getState() == 1) { guideView.setVisibility(View.GONE); }
            else { guideView.setVisibility(View.VISIBLE); }
        }
    }
}
