/*
 * Holds the fragment and one cart item, both captured when the dialog was built; on confirmation
 * it asks the presenter to delete only that item's id, passed as a one-element list.
 */
package com.calverex.paymodule.view;

import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.paymodule.data.bean.CarBean;

import java.util.ArrayList;
import java.util.List;

final class DeleteConfirmListener implements TipsDialog.Listener{
    final CartFragment fragment;
    final CarBean.UseBean bean;


    DeleteConfirmListener(CartFragment cartFragment, CarBean.UseBean useBean) {
        this.fragment = cartFragment;
        this.bean = useBean;
    }

    @Override
    public final void onConfirm() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(this.bean.getId());
        this.fragment.cartPresenter.deleteGoods(arrayList);
    }
}
