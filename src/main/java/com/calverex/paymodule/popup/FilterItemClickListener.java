/*
 * Handles a tap on a filter option by storing its index in the adapter's items as the popup's
 * selectedIndex and redrawing every row so both the old and the new choice restyle.
 */
package com.calverex.paymodule.popup;

import android.view.View;

final class FilterItemClickListener implements View.OnClickListener {

    final FilterPopup.FilterAdapter.FilterItemHolder holder;

    final FilterPopup.FilterAdapter adapter;

    FilterItemClickListener(FilterPopup.FilterAdapter.FilterItemHolder holder, FilterPopup.FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public void onClick(View v) {
        adapter.popup.selectedIndex = adapter.items.indexOf(holder.child);
        adapter.notifyDataSetChanged();
    }
}
