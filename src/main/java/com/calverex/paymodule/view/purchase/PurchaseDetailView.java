package com.calverex.paymodule.view.purchase;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResultView;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;

import java.util.List;

/**
 * 批发商品详情view接口
 */
public interface PurchaseDetailView extends ResultView<PurchaseDetailBean> {
    /**
     * The detail with its SKUs and specs parsed, and the description as an HTML page.
     */
    void showDetail(BaseBean<PurchaseDetailBean> result, List<SkuBean> skuBeans, List<SpecBean> specBeans, String html);

    /**
     * The chosen SKUs are in the purchase list.
     */
    void onAddCarSuccess();
}
