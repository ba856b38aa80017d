/*
 * Wheel dialog listener that writes the picked id into the activity's range picker as the end
 * time; the two-argument callback does nothing.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.widget.wheelview.WheelViewDialog;

final class OrderSearchDeleteListener implements WheelViewDialog.OnSelectListener {
    final OrderSearchActivity activity;

    OrderSearchDeleteListener(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String item, String type) {
    }

    @Override
    public void onClick(long id, String item, String type, String cashier) {
        // The picked id is used directly as the time value.
        activity.rangePicker.setEndTime(id);
    }
}
