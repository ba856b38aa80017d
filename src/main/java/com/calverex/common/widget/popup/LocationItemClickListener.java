/*
 * Handles a tap on a LocationPopup row by marking only the tapped bean as selected, redrawing the
 * list and recording that bean as the popup's pending choice.
 */
package com.calverex.common.widget.popup;

import android.view.View;

/**
 * @decs:地区列表项点击，只选中被点击的一项
 */
class LocationItemClickListener implements View.OnClickListener {
    final LocationPopup.LocationAdapter.LocationViewHolder holder ;
    final LocationPopup.LocationAdapter outerAdapter;
    final LocationPopup popup;

    @Override
    public void onClick(View v) {
        for (int i = 0; i < outerAdapter.getItems().size(); i++) {
            // Beans are compared by adapter position, so if the holder has no position (-1), every
            // bean is deselected while selectedBean is still set.
            outerAdapter.getItems().get(i).setSelected(holder.getAdapterPosition() == i);
        }
        outerAdapter.notifyDataSetChanged();
        // When the user confirms, LocationPopup passes this bean to its listener.
        popup.selectedBean = holder.bean;
    }

    LocationItemClickListener(LocationPopup.LocationAdapter.LocationViewHolder holder, LocationPopup.LocationAdapter outerAdapter, LocationPopup popup) {
        this.holder = holder;
        this.outerAdapter = outerAdapter;
        this.popup = popup;
    }
}
