/*
 * Routes each coupon page reply to CouponListFragment, and success hands the CouponBean to
 * onCouponsLoaded.
 */
package com.calverex.personmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.network.NetworkCallback;

final class CouponListCallback implements NetworkCallback<CouponBean> {
    final CouponListFragment fragment;
    CouponListCallback(CouponListFragment couponListFragment) {
        this.fragment=couponListFragment;
    }

    @Override
    public void onSuccess(BaseBean<CouponBean> baseBean) {
        fragment.onCouponsLoaded(baseBean.getResult());
    }

    @Override
    public void onError(String msg, int status) {
        // On failure both the refresh and the load-more spinners stop. The page counter is left
        // unchanged, so a retry asks for the same page.
        fragment.refreshLayout.finishRefresh();
        fragment.refreshLayout.finishLoadMore();
        fragment.hideLoadingDialog();
    }
}
