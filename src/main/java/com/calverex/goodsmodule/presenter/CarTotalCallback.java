/*
 * Network callback for a PartsPresenter's cart total request: a result goes straight to the
 * owner's view through showCarTotal, while an error produces no call on the view at all.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.view.GoodsPartsView;

final class CarTotalCallback implements NetworkCallback<CarTotalBean> {
    final PartsPresenter owner;

    CarTotalCallback(PartsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(BaseBean<CarTotalBean> bean) {
        owner.presenterView.showCarTotal(bean);
    }

    @Override
    public final void onError(String message, int code) {
    }
}
