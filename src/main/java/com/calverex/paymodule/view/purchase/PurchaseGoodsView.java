/*
 * Callbacks a goods search presenter drives: PurchaseGoodsBean list results, the filter children
 * for the top filter bar, a TotalBean total wrapped in BaseBean, and loading show and hide.
 */
package com.calverex.paymodule.view.purchase;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;
import com.calverex.paymodule.data.bean.TotalBean;

import java.util.List;

/**
 * @Description 商品搜索列表view接口
 */
public interface PurchaseGoodsView extends ResultView<PurchaseGoodsBean> {

    /**
     * 显示顶部筛选条件
     */
    void showFilter(List<GoodsFilterBean.Child> childBeans);

    void showTotal(BaseBean<TotalBean> total);

    /**
     * 显示加载动画
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
