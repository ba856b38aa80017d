/*
 * Tab click handler that highlights the clicked tab and moves the pager to the same page.
 */
package com.calverex.ordermodule.view.order;

import android.view.View;

final class OrderTabClickListener implements View.OnClickListener {
    final OrderListActivity.TabAdapter.TabViewHolder holder;
    final OrderListActivity.TabAdapter adapter;

    OrderTabClickListener(OrderListActivity.TabAdapter.TabViewHolder holder, OrderListActivity.TabAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, since a recycled holder may now sit at a different position than
        // when it was created.
        int position = holder.getAdapterPosition();
        adapter.selectTab(position);
        // Jumps straight to the page without the smooth scroll animation.
        adapter.activity.viewPager.setCurrentItem(position, false);
    }
}
