/*
 * Sends the adapter position of a tapped row in FilterDetailsAdapter to that adapter's listener,
 * if one is set; the selection is not changed here.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

final class FilterDetailsClickListener implements View.OnClickListener {

    final FilterDetailsAdapter.FilterDetailsHolder holder;
    final FilterDetailsAdapter adapter;

    FilterDetailsClickListener(FilterDetailsAdapter.FilterDetailsHolder holder, FilterDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
