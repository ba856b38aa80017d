/*
 * When the user confirms the tips dialog, it asks the activity's presenter to make the address
 * whose id was captured at construction the default.
 */
package com.calverex.personmodule.view;

import com.calverex.common.bean.AddressBean;
import com.calverex.common.widget.dialog.TipsDialog;

final class AddressSetDefaultAction implements TipsDialog.Listener {
    final AddressManagerActivity activity;
    final AddressBean.ListBean bean;

    AddressSetDefaultAction(AddressManagerActivity addressManagerActivity, AddressBean.ListBean listBean) {
        activity = addressManagerActivity;
        bean = listBean;
    }

    @Override
    public final void onConfirm() {
        activity.presenter.setDefaultAddress(bean.getId());
    }
}
