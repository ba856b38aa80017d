/*
 * Connects option taps in one filter group to that group's grid adapter: onPageChanged toggles the
 * tapped option's selected flag and redraws, and onItemAction does nothing.
 */
package com.calverex.goodsmodule.adapter;

import com.calverex.common.base.OnItemActionListener;

final class FilterDetailCallback implements OnItemActionListener {

    final FilterAdapter.FilterHolder holder;

    FilterDetailCallback(FilterAdapter.FilterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPageChanged(int position) {
        holder.detailAdapter.toggleSelected(position);
    }

    @Override
    public final void onItemAction(Object object, int position) {

    }
}
