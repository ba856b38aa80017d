/*
 * Switches the section to the tapped tab. It reselects the tab, puts that tab's list into the
 * product grid and redraws the grid.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final SeckillHolder.TabAdapter.TabItemHolder holder;
    final SeckillHolder.TabAdapter adapter;

    TabClickListener(SeckillHolder.TabAdapter.TabItemHolder holder, SeckillHolder.TabAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the tab index is the one the recycled holder shows now.
        int position = holder.getAdapterPosition();
        adapter.getHolder().tabAdapter.selectTab(position);
        adapter.getHolder().seckillAdapter.setItems(adapter.items.get(position).getList());
        // Redraws the product grid with the new tab's products after the item swap.
        adapter.getHolder().seckillAdapter.notifyDataSetChanged();
    }
}
