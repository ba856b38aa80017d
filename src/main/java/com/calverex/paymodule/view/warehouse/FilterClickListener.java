/*
 * Handles taps on a category breadcrumb tab. While the fragment has no filter popup, it asks the
 * presenter for the goods filter. Otherwise it selects the tapped tab's tag as the level and drops
 * the popup below the breadcrumb.
 */
package com.calverex.paymodule.view.warehouse;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
    final WarehouseFragment fragment;

    FilterClickListener(WarehouseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int tag = (Integer) v.getTag();
        if (fragment.filterPopup == null) {
            fragment.presenter.loadGoodsFilter();
        } else {
            fragment.filterPopup.setSelected(tag);
            fragment.filterPopup.showAsDropDown(fragment.classifyLayout);
        }
    }
}
