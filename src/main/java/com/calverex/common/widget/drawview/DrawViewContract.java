/*
 * Contract the drawing screen's view fulfils for DrawViewPresenter. ResultView supplies onResult
 * for scene categories, and the presenter also calls onRequestStart and onError on it. Each
 * remaining method receives one kind of reply from the shop repository.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.LampBean;
import com.calverex.common.bean.LampCateBean;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.bean.ScenCategoryBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.StateBean;

import java.util.List;

public interface DrawViewContract extends ResultView<ScenCategoryBean> {
    void showScens(BaseBean<ScenBean> content);

    void showLampCategories(BaseBean<List<LampCateBean>> data);

    void showLamps(BaseBean<LampBean> lampBean);

    void showGoodsDetails(BaseBean<GoodsDetailsBean> goodsDetailsBean, List<SkuBean> skuBeans);

    void showState(BaseBean<StateBean> data);

    void submitSuccess();
}
