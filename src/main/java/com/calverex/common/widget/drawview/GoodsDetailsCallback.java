/*
 * Handles the goods-details reply for loadGoodsDetails. It turns the result's SKU JSON into
 * SkuBeans with parseSkus and gives the view both the reply and that list. Failures pass to
 * onError unchanged.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.network.NetworkCallback;

import java.util.List;

final class GoodsDetailsCallback implements NetworkCallback<GoodsDetailsBean> {
    final DrawViewPresenter presenter;

    GoodsDetailsCallback(DrawViewPresenter drawViewPresenter) {
        presenter = drawViewPresenter;
    }

    @Override
    public final void onSuccess(BaseBean<GoodsDetailsBean> data) {
        List<SkuBean> skus = DrawViewPresenter.parseSkus(data.getResult().getSkus());
        presenter.presenterView.showGoodsDetails(data, skus);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
