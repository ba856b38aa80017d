/*
 * Works as a ResultView specialised to GoodsBean responses and adds no members of its own.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.ResultView;
import com.calverex.goodsmodule.data.bean.GoodsBean;

public interface FlashSaleGoodsView extends ResultView<GoodsBean> {
}
