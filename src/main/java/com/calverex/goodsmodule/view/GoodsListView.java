/*
 * View contract for the goods list: GoodsBean result callbacks plus calls that show the filter
 * options and the empty state.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;

import java.util.List;

public interface GoodsListView extends ResultView<GoodsBean> {

    void showFilters(List<GoodsFilterBean> list);

    void showEmpty();
}
