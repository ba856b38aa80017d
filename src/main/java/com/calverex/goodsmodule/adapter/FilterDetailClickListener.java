/*
 * Turns a tap on a filter option into a call to the grid adapter's listener with the holder's
 * adapter position; in FilterAdapter that listener is a FilterDetailCallback, which toggles the
 * option.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class FilterDetailClickListener implements View.OnClickListener {

    final FilterAdapter.FilterDetailAdapter.FilterDetailHolder holder;
    final FilterAdapter.FilterDetailAdapter adapter;

    FilterDetailClickListener(FilterAdapter.FilterDetailAdapter.FilterDetailHolder holder, FilterAdapter.FilterDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
