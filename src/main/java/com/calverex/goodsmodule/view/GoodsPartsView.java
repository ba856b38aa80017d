/*
 * View contract for parts screens. It adds display callbacks for the parts list, cart totals and
 * an empty state to ResultView's GoodsPartsBean results.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;

import java.util.ArrayList;

public interface GoodsPartsView extends ResultView<GoodsPartsBean> {
    void showGoodsParts(ArrayList<GoodsPartsBean.ListBean> list);
    void showCarTotal(BaseBean<CarTotalBean> result);
    void showEmptyState();
}
