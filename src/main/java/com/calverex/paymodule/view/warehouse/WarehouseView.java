/*
 * Callbacks the warehouse presenter delivers to its screen: goods pages through ResultView, plus
 * the category filter result, the stock warning threshold and a filter-load failure.
 */
package com.calverex.paymodule.view.warehouse;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.data.bean.WareHouseBean;

public interface WarehouseView extends ResultView<WareHouseBean> {
    void onGoodsFilterLoaded(BaseBean<GoodsFilterBean> result);

    void onStockWarningLoaded(BaseBean<StockWaringBean> r);

    void onFilterFailed();
}
