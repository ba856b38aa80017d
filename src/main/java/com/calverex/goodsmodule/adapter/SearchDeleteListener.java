/*
 * Removes the tapped search entry from the adapter's list and tells RecyclerView that only that
 * row went away.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

/**
 * 删除监听
 */

final class SearchDeleteListener implements View.OnClickListener {

    final SearchAdapter.SearchHolder holder;
    final SearchAdapter adapter;

    SearchDeleteListener(SearchAdapter.SearchHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }


    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder is not bound to a current row, so there is nothing
        // to remove.
        if (position < 0) {
            return;
        }
        // The list must shrink before the notify call so the adapter's count already matches.
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
