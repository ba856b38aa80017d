/*
 * Turns the cart reply into grouped rows for the view of CartPresenter. Every item in the use
 * groups is flagged and counted into the presenter's selectedCount, and the invalid list is added
 * as one final group when it is non-empty. The view then gets the grouped list first and the raw
 * reply second, while errors pass straight to the view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.paymodule.data.bean.CarBean;
import com.calverex.paymodule.view.CartView;

import java.util.ArrayList;
import java.util.List;

final class CartCarCallback implements NetworkCallback<CarBean> {
    final CartPresenter presenter;

    CartCarCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<CarBean> result) {
        // Reset before counting so a reload does not add to the previous total;
        // decreaseSelectedCount later lowers it from this value.
        this.presenter.selectedCount = 0;
        List<List<CarBean.UseBean>> data = new ArrayList<>();
        List<CarBean.UseBean> invalid = ((CarBean) result.getResult()).getInvalid();
        List<List<CarBean.UseBean>> use = ((CarBean) result.getResult()).getUse();
        // Each item is passed to setInvalid(true) and counted, so groups of 2 and 3 items leave
        // selectedCount at 5.
        for (List<CarBean.UseBean> utilities : use) {
            for (CarBean.UseBean utility : utilities) {
                utility.setInvalid(true);
                this.presenter.selectedCount++;
            }
        }
        data.addAll(use);
        // invalid goods are appended as one extra group
        List<List<CarBean.UseBean>> invalidGroup = new ArrayList<>();
        // An empty invalid list adds no group, so data then holds exactly the use groups.
        if (invalid.size() > 0) {
            invalidGroup.add(invalid);
            data.addAll(invalidGroup);
        }
        // showCartList runs before onResult, so the view already has the rows when it handles the
        // raw reply.
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.showCartList(data);
        CartView cartView2 = (CartView) this.presenter.presenterView;
        cartView2.onResult(result);
    }

    @Override
    public void onError(String code, int status) {
        CartView cartView = (CartView) this.presenter.presenterView;
        cartView.onError(code, status);
    }
}
