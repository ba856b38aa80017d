/*
 * Forwards the popup's dismiss event to the owner's dismissCallback, and does nothing if no
 * callback is set.
 */
package com.calverex.goodsmodule.view;

import android.widget.PopupWindow;

final class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final FilterDetailsPopup owner;

    FilterPopupDismissListener(FilterDetailsPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onDismiss() {
        if (this.owner.dismissCallback != null) {
            this.owner.dismissCallback.onDismiss();
        }
    }
}
