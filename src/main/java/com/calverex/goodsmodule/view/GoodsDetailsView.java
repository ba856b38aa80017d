/*
 * Callbacks that deliver goods-detail results to the screen, one for each kind of result, each
 * taking the wrapped BaseBean response; it extends ResultView typed on GoodsDetailsBean.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.bean.StateBean;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.common.bean.IdBean;

import java.util.List;

public interface GoodsDetailsView extends ResultView<GoodsDetailsBean> {
    /**
     * Along with the wrapped details, this receives an SKU list and spec rows of the same list
     * types that GoodsSpecDialog.bindData takes.
     */
    void showGoodsDetails(BaseBean<GoodsDetailsBean> bean, List<SkuBean> skuLists, List<SpecBean> specLists);
    void showIdResult(BaseBean<IdBean> result);
    void showGoodsResult(BaseBean<GoodsBean> result);
    void showStateResult(BaseBean<StateBean> result);
    void showParamsResult(BaseBean<ParamsBean> result);
    void showEvaluateResult(BaseBean<GoodsEvaluateBean> result);
    void showSettleResult(BaseBean<SettleBean> result);
    void showCarTotalResult(BaseBean<CarTotalBean> result);
    void showEmpty();
}
