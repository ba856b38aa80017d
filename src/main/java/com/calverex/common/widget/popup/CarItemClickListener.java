/*
 * Handles a tap on one row of CarConfirmOrderPopup by storing that row's index as the popup's
 * selection and then redrawing the list.
 */
package com.calverex.common.widget.popup;

import android.view.View;

/**
 * @decs:列表项点击，更新选中位置
 */
class CarItemClickListener implements View.OnClickListener {
    final CarConfirmOrderPopup.CarItemAdapter.CarItemViewHolder holder ;
    final CarConfirmOrderPopup.CarItemAdapter outerAdapter;
    final CarConfirmOrderPopup popup;


    @Override
    public void onClick(View v) {
        // indexOf finds the first equal string, so with duplicate labels a tap on a later copy
        // selects the earlier one.
        int index = outerAdapter.getItems().indexOf(holder.selectedItem);
        // Tapping the row that is already selected does nothing, so a row cannot be deselected by
        // tapping it.
        if (popup.selectedIndex != index) {
            holder.selectIcon.setSelected(true);
            popup.selectedIndex = index;
            // Rebinding the whole list clears the icon on the row that was selected before.
            outerAdapter.notifyDataSetChanged();
        }
    }

    CarItemClickListener(CarConfirmOrderPopup.CarItemAdapter.CarItemViewHolder holder, CarConfirmOrderPopup.CarItemAdapter outerAdapter, CarConfirmOrderPopup popup) {
        this.holder = holder;
        this.outerAdapter = outerAdapter;
        this.popup = popup;
    }
}
