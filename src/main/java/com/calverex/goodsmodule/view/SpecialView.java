/*
 * Extends ResultView typed on GoodsHomeBean, and showSaleItem takes a single entry of that bean's
 * list type.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

/**
 * Home screen contract with separate sale, failure and empty-state callbacks.
 */
public interface SpecialView extends ResultView<GoodsHomeBean> {
    void showSaleItem(GoodsHomeBean.ListBean saleBean);
    void showLoadFailed();
    void showEmptyState();
}
