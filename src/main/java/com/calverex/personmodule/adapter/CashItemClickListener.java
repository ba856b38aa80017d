/*
 * Passes a tap on an account row to the adapter's listener, with the tapped view and the index of
 * the holder's bound item in items (-1 if absent). Does nothing when no listener is set.
 */
package com.calverex.personmodule.adapter;

import android.view.View;

final class CashItemClickListener implements View.OnClickListener {
    final CashManagerAdapter.CashManagerViewHolder holder;
    final CashManagerAdapter adapter;

    CashItemClickListener(CashManagerAdapter.CashManagerViewHolder holder, CashManagerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(v, adapter.items.indexOf(holder.item));
        }
    }
}
