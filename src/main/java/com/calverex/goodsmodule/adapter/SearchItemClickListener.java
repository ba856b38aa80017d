/*
 * Forwards a tap on a search label to the adapter's listener as onPageChanged, with the row's
 * position read at click time.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

 final class SearchItemClickListener implements View.OnClickListener {

    final SearchAdapter.SearchHolder holder;
    final SearchAdapter adapter;

    SearchItemClickListener(SearchAdapter.SearchHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPageChanged(holder.getAdapterPosition());
        }
    }
}
