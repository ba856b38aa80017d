/*
 * When the delete dialog is confirmed, asks the cart presenter to delete only the activity's
 * currentBean. The id goes in as a one-element string list, with the flag true.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.widget.dialog.TipsDialog;

import java.util.ArrayList;

class PurchasePlistDeleteListener implements TipsDialog.Listener {
    final PurchasePlistActivity activity;

    PurchasePlistDeleteListener(PurchasePlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.deleteItems(new ArrayList<String>() {
            {
                add(activity.currentBean.getId() + "");
            }
        }, true);
    }
}
