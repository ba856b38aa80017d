/*
 * Tap handler for an address row in ConfirmOrderAdapter: it reports the row's current adapter
 * position through the adapter's onPageChanged listener. It is skipped when no listener is set or
 * when the adapter's orderType equals "112".
 */
package com.calverex.paymodule.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ConfirmOrderAdapter.AddressViewHolder holder;
    final ConfirmOrderAdapter adapter;

    ItemClickListener(ConfirmOrderAdapter.AddressViewHolder holder, ConfirmOrderAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if(this.adapter.listener != null && !this.adapter.orderType.equals("112")) {
            this.adapter.listener.onPageChanged(this.holder.getAdapterPosition());
        }

    }
}
