/*
 * Toggles selection for a ListHolder's item. It flips the icon's selected state, writes the same
 * value to the item's sel flag, and then reports the item and its index in the adapter's items to
 * onItemAction. indexOf finds the first equal element and returns -1 if the item is no longer in
 * the list.
 */
package com.calverex.paymodule.adapter;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
    final PurchaseGoodsAdapter.ListHolder holder;
    final PurchaseGoodsAdapter adapter;

    SelectClickListener(PurchaseGoodsAdapter.ListHolder holder, PurchaseGoodsAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean selected = this.holder.selectIcon.isSelected();
        this.holder.selectIcon.setSelected(!selected);
        this.holder.item.setSel(!selected);
        if(this.adapter.listener != null) {
            this.adapter.listener.onItemAction(this.holder.item, this.adapter.items.indexOf(this.holder.item));
        }

    }
}
