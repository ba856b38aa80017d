/*
 * Turns the cart response into the settlement summary shown by PurchaseListView. It flattens the
 * grouped cart items, marks those whose id is in the presenter's selectedIds, and writes the item
 * total back into the presenter's itemCount. It then hands the summary and the raw response to the
 * view.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ArithUtils;
import com.calverex.paymodule.data.bean.PurchaseListBean;
import com.calverex.paymodule.view.purchase.PurchaseListView;

import java.util.ArrayList;
import java.util.List;

final class PurchaseCartCallback implements NetworkCallback<PurchaseListBean> {

    final PurchaseCartPresenter presenter;

    PurchaseCartCallback(PurchaseCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<PurchaseListBean> bean) {
        // Reset before parsing, so a response that fails to parse leaves the count at zero instead
        // of an old value.
        presenter.itemCount = 0;
        List<List<PurchaseListBean.UseBean>> lists = bean.getResult().getUse();
        double totalPrice = 0;
        int selectedCount = 0;
        boolean isAllSelect = false;
        List<PurchaseListBean.UseBean> temp = new ArrayList<>();
        for (List<PurchaseListBean.UseBean> crmGoodsCartList : lists) {
            for (PurchaseListBean.UseBean useBean : crmGoodsCartList) {
                //selected ids
                for (String id : presenter.selectedIds) {
                    if (id.equals("" + useBean.getId())) {
                        useBean.setSel(true);
                        selectedCount++;
                        //计算总价
                        totalPrice = ArithUtils.add3(totalPrice,
                                ArithUtils.multiplyDoubles(useBean.getPrice(), "" + useBean.getAmount()));
                    }
                }
                temp.add(useBean);
            }
        }
        presenter.itemCount = temp.size();
        // An empty cart is never reported as all selected.
        if (selectedCount == temp.size() && temp.size() > 0) {
            isAllSelect = true;
        }
        //刷新部分结算信息
        ((PurchaseListView) presenter.presenterView)
                .showSettleInfo(temp, totalPrice, selectedCount, isAllSelect);

        ((PurchaseListView) presenter.presenterView).onResult(bean);
    }

    @Override
    public void onError(String msg, int code) {
        ((PurchaseListView) presenter.presenterView).onError(msg, code);
    }
}
