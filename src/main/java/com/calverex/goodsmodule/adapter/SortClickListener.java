/*
 * Handles a tap on a category row: disables the tapped name view at once, then notifies the
 * adapter's listener only when the row is not already the selected one.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class SortClickListener implements View.OnClickListener {

    final CategorySortAdapter.SortHolder holder;
    final CategorySortAdapter adapter;

    SortClickListener(CategorySortAdapter.SortHolder holder, CategorySortAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        holder.nameView.setEnabled(false);
        // selectedPosition is not updated here; the new selection has to be stored through
        // setSelectedPosition.
        if (adapter.selectedPosition != holder.getAdapterPosition()) {
            if (adapter.listener != null)
                adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
