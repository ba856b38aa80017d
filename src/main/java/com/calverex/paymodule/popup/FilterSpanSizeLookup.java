/*
 * Makes each entry with pid 0 in the popup's childList fill all three columns of FilterPopup's
 * grid, while every other entry takes one column.
 */
package com.calverex.paymodule.popup;

import android.support.v7.widget.GridLayoutManager;

final class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FilterPopup popup;

    FilterSpanSizeLookup(FilterPopup popup) {
        this.popup = popup;
    }

    @Override public int getSpanSize(int position) {
        return popup.childList.get(position)
                .getPid() == 0 ? 3 : 1;
    }
}
