/*
 * Moves ConfirmOrderPopup's single selection to the tapped row: it ticks that row at once, stores
 * its index in selectedIndex and has the adapter rebind the previous row so its tick clears.
 * Tapping the row that is already selected does nothing.
 */
package com.calverex.paymodule.popup;

import android.view.View;

final class OrderItemClickListener implements View.OnClickListener{

    final ConfirmOrderPopup.OrderAdapter.OrderItemHolder holder;
    final ConfirmOrderPopup.OrderAdapter adapter;

    OrderItemClickListener(ConfirmOrderPopup.OrderAdapter.OrderItemHolder holder, ConfirmOrderPopup.OrderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        int newPosition = adapter.items.indexOf(holder.item);
        if (adapter.popup.selectedIndex != newPosition) {
            holder.selectIcon.setSelected(true);
            int oldPosition = adapter.popup.selectedIndex;
            adapter.popup.selectedIndex = newPosition;
            adapter.notifyItemChanged(oldPosition);
        }
    }
}
