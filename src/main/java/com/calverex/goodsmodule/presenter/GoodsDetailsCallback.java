/*
 * Turns a goods-details response into view data. The sku text inside it is parsed twice, once into
 * SKUs and once into specs, and both lists go to showGoodsDetails together with the original
 * response.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.view.GoodsDetailsView;

import java.util.List;

final class GoodsDetailsCallback implements NetworkCallback<GoodsDetailsBean> {

    final GoodsDetailsPresenter presenter;

    GoodsDetailsCallback(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseBean<GoodsDetailsBean> response) {
        // Both parsers catch JSON errors and return what they built. A malformed sku string
        // therefore still reaches the view, with empty or partial lists.
        String skuText = response.getResult().getSkus();
        List<SkuBean> skuBeans = GoodsDetailsPresenter.parseSkus(skuText);
        List<SpecBean> specBeans = GoodsDetailsPresenter.parseSpecs(skuText);
        ((GoodsDetailsView) presenter.presenterView).showGoodsDetails(response, skuBeans, specBeans);
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
