/*
 * Shows each parcel's name as a tab and keeps the selected index in one field, which binding,
 * getSelectedItem and click handling all use. A tap first redraws every tab through select and
 * then calls the adapter's listener with the tapped position. The caller reads getSelectedItem to
 * find the parcel whose goods should show.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

/**
 * The parcels of a purchase or sales order as a row of tabs; one is selected at a time, and a tap
 * selects it and reports its position through onPageChanged.
 */
public final class DeliveryAdapter extends BaseListAdapter<OrderDetailsBean.DeliveryBean> {
    /**
     * Starts at 0, so the first parcel is selected before any tap.
     */
    private int selected;

    public DeliveryAdapter(Context context) {
        super(context);
    }

    /**
     * The parcel whose goods are shown, or null when the order has none.
     */
    public OrderDetailsBean.DeliveryBean getSelectedItem() {
        // Example: with three parcels and selected at 1, this returns the second one; with a null
        // or empty list it returns null.
        return items == null || items.isEmpty() ? null : items.get(selected);
    }

    public void select(int position) {
        this.selected = position;
        // Redraws all rows, so the old tab loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeliveryViewHolder(inflater.inflate(R.layout.order_tab_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeliveryViewHolder) holder).onBind(position);
    }

    final class DeliveryViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView titleText;
        private View lineView;

        DeliveryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv);
            lineView = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            titleText.setText(items.get(position).getName());
            // The selected tab gets selected text and a visible underline; every other tab hides
            // its underline, which then takes no space.
            titleText.setSelected(position == selected);
            lineView.setVisibility(position == selected ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // The row's current position is used both to select the tab and to report it.
            select(getAdapterPosition());
            // With no listener, a tap only changes the selection.
            if (DeliveryAdapter.this.listener != null) {
                DeliveryAdapter.this.listener.onPageChanged(getAdapterPosition());
            }
        }
    }
}
