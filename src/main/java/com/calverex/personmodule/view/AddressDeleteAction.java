/*
 * When the user confirms the tips dialog, it asks the activity's presenter to delete the address
 * whose id was captured when this listener was built.
 */
package com.calverex.personmodule.view;

import com.calverex.common.bean.AddressBean;
import com.calverex.common.widget.dialog.TipsDialog;

final class AddressDeleteAction implements TipsDialog.Listener {
    final AddressManagerActivity activity;
    final AddressBean.ListBean bean;

    AddressDeleteAction(AddressManagerActivity addressManagerActivity, AddressBean.ListBean listBean) {
        activity = addressManagerActivity;
        bean = listBean;
    }

    @Override
    public final void onConfirm() {
        activity.presenter.deleteAddress(bean.getId());
    }
}
