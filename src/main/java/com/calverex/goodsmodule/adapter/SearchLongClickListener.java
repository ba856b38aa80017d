/*
 * On a long press, shows or hides the row's close icon, but only while the adapter is in delete
 * mode.
 */
package com.calverex.goodsmodule.adapter;

import android.view.View;

/**
 * 长按监听
  */

final class SearchLongClickListener implements View.OnLongClickListener {

    final SearchAdapter.SearchHolder holder;
    final SearchAdapter adapter;

    SearchLongClickListener(SearchAdapter.SearchHolder holder, SearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public boolean onLongClick(View v) {
        if (adapter.deleteMode) {
            // VISIBLE becomes GONE, and anything else, including INVISIBLE, becomes VISIBLE.
            holder.closeImage.setVisibility(holder.closeImage.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // Returning true marks the long press as handled even when delete mode is off.
        return true;
    }

}
