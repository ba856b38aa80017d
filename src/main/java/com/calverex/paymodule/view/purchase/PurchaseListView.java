/*
 * Callbacks for the shopping cart screen. They deliver PurchaseListBean results, an item count,
 * and a settle summary of items, total price, count and whether all are selected. Others deliver
 * the settle request's result, an empty page and the end of loading.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.paymodule.data.bean.PurchaseListBean;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;

import java.util.List;

/**
 * @Description 购物车列表view接口
 */
public interface PurchaseListView extends ResultView<PurchaseListBean> {

    void showCount(int count);

    void showSettleInfo(List<PurchaseListBean.UseBean> items, double totalPrice, int count, boolean isAllSel);

    /**
     * 显示结算结果
     */
    void showSettleResult(BaseBean<PurchaseSettleBean> bean);

    /**
     * 显示空页面
     */
    void showEmptyView();

    void hideLoading();
}
