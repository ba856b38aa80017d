/*
 * On confirmation, gathers the ids of the selected items across all groups of the fragment's cart
 * adapter and asks the presenter to delete them in one call. If nothing is selected, the call is
 * still made, with an empty list.
 */
package com.calverex.paymodule.view;

import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.paymodule.data.bean.CarBean;
import com.calverex.paymodule.presenter.CartPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ClearCartListener implements TipsDialog.Listener{
    final CartFragment fragment;

    ClearCartListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onConfirm() {
        CartPresenter presenter = this.fragment.cartPresenter;
        List<List<CarBean.UseBean>> items = this.fragment.cartAdapter.getItems();
        List<String> ids = new ArrayList<>();
        Iterator<List<CarBean.UseBean>> iterator = items.iterator();
        while (iterator.hasNext()) {
            for (CarBean.UseBean bean : iterator.next()) {
                if (bean.isSel()) {
                    ids.add(bean.getId());
                }
            }
        }
        presenter.deleteGoods(ids);
    }
}
