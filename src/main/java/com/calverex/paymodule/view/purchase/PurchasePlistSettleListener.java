/*
 * When the dialog is confirmed, collects the ids of every selected item in the cart adapter and
 * passes them to the presenter's deleteItems with the flag false. An empty list is still sent when
 * nothing is selected.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.paymodule.data.bean.PurchaseListBean;

import java.util.ArrayList;

class PurchasePlistSettleListener implements TipsDialog.Listener {
    final PurchasePlistActivity activity;

    PurchasePlistSettleListener(PurchasePlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.deleteItems(new ArrayList<String>() {
            {
                for (PurchaseListBean.UseBean bean : activity.adapter.getItems()) {
                    if (bean.isSel()) {
                        add(bean.getId() + "");
                    }
                }
            }
        }, false);
    }
}
