/*
 * Handles the reply to a coupon list request: on success it stops the loading state and hands the
 * result to GetCouponActivity.showCoupons, and on failure it shows the loading layout's error
 * state.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.network.NetworkCallback;

final class GetCouponCallback implements NetworkCallback<CouponBean> {
    final GetCouponActivity owner;

    GetCouponCallback(GetCouponActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(BaseBean<CouponBean> response) {
        this.owner.stopLoading();
        GetCouponActivity.showCoupons(this.owner, response.getResult());
    }

    @Override
    public void onFailure(String e, int errorCode) {
        this.owner.loadingLayout.showError();
    }
}
