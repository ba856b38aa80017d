/*
 * Handles the reply to a flash-sale title request: on success it passes the owner and the result
 * to FlashSaleActivity.showTitles, and on failure it only hides the loading dialog.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;

final class FlashSaleTitleCallback implements NetworkCallback<FlashSaleTitleBean> {
    final FlashSaleActivity owner;

    FlashSaleTitleCallback(FlashSaleActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(BaseBean<FlashSaleTitleBean> response) {
        FlashSaleActivity.showTitles(this.owner, response.getResult());
    }

    @Override
    public void onFailure(String e, int errorCode) {
        this.owner.hideLoadingDialog();
    }
}
