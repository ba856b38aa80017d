/*
 * Network callback for the share screen: on a result it puts the GoodsShareBean's address into the
 * activity's addressView text view; onError has no body.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.GoodsShareBean;

final class GoodsShareAddressCallback implements NetworkCallback<GoodsShareBean> {

    final GoodsShareActivity activity;

    GoodsShareAddressCallback(GoodsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseBean<GoodsShareBean> result) {
        GoodsShareBean shareBean = result.getResult();
        activity.addressView.setText(shareBean.getAddress());
    }

    @Override
    public void onError(String msg, int code) {

    }
}
