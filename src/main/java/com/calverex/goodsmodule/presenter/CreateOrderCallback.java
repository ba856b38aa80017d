/*
 * Second step of GoodsDetailsPresenter.createOrder: after the SKU is added to the cart, the
 * returned id is sent for settlement. The kept SkuBean decides which settlement request and
 * callback are used. Failures of the add step go to the view's onError.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.view.GoodsDetailsView;

final class CreateOrderCallback implements NetworkCallback<IdBean> {

    final GoodsDetailsPresenter presenter;
    final SkuBean sku;

    CreateOrderCallback(GoodsDetailsPresenter presenter, SkuBean sku) {
        this.presenter = presenter;
        this.sku = sku;
    }

    @Override
    public void onResult(BaseBean<IdBean> response) {
        // Sale type "3" uses getPreSettlement with SettleCallback. Every other value uses
        // getSettlement with BuyNowSettleCallback. Both paths end in showSettleResult.
        if (sku.getSaleType().equals("3")) {
            GoodsRepository.getInstance().getPreSettlement(response.getResult().getId(), new SettleCallback(presenter));
        } else {
            sku.getSaleType().equals("4");
            GoodsRepository.getInstance().getSettlement(response.getResult().getId(), new BuyNowSettleCallback(presenter));
        }
    }

    @Override
    public void onError(String errorMsg, int code) {
        ((GoodsDetailsView) presenter.presenterView).onError(errorMsg, code);
    }

}
