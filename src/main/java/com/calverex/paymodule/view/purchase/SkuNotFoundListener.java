/*
 * Closes the purchase detail activity whichever way the user answers the tip popup.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.widget.popup.TipPopup;

/**
 * The goods asked for has no SKU of its own: either answer to the tip closes the screen.
 */
final class SkuNotFoundListener implements TipPopup.TipListener {
    final PurchaseDetailActivity activity;

    SkuNotFoundListener(PurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // Same outcome as onCancel, so the tip offers no way to stay on the screen.
        activity.finish();
    }
}
