/*
 * View contract for the home page: the standard GoodsHomeBean result callbacks plus delivery of
 * each recommendation page.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

public interface GoodsHomeView extends ResultView<GoodsHomeBean> {

    void onGoodsListAppended(GoodsHomeBean.ListBean lists);

}
