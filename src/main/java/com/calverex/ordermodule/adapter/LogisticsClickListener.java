/*
 * Forwards a tap on the order detail's logistics text to the detail adapter's listener as
 * onPageChanged, with the info holder's current position; does nothing without a listener.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class LogisticsClickListener implements View.OnClickListener {
    final OrderDetailAdapter.InfoViewHolder holder;

    LogisticsClickListener(OrderDetailAdapter.InfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (holder.outerAdapter().listener != null) {
            holder.outerAdapter().listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
