/*
 * Whole-row click handler for an after-sale record row. It finds the row's bound record in the
 * adapter's list by equality and reports that index to the adapter listener's onPageChanged, doing
 * nothing when no listener is set.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

final class AfterSaleClickListener implements View.OnClickListener {

    final AfterSaleRecordAdapter.AfterSaleViewHolder holder;
    final AfterSaleRecordAdapter adapter;

    AfterSaleClickListener(AfterSaleRecordAdapter.AfterSaleViewHolder afterSaleViewHolder,
            AfterSaleRecordAdapter afterSaleRecordAdapter) {
        holder = afterSaleViewHolder;
        adapter = afterSaleRecordAdapter;
    }

    @Override public void onClick(View v) {
        if (adapter.listener != null) {
            // indexOf returns -1 when the holder's item is not found in the list, for example
            // before the holder has been bound.
            adapter.listener.onPageChanged(adapter.items.indexOf(holder.item));
        }
    }
}
