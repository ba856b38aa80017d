/*
 * Handles the reply to a request that exchanges one coupon in GetCouponActivity's list. On success
 * it hides the loading dialog, marks the coupon selected, redraws just that row by its captured
 * position, shows the server message, and posts a TaggedValue carrying 9 on the default EventBus.
 * On failure it only hides the loading dialog.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;

final class CouponExchangeCallback implements NetworkCallback<String> {
    final GetCouponActivity.CouponAdapter.CouponViewHolder holder;

    final CouponBean.ListBean coupon;

    final int position;

    CouponExchangeCallback(GetCouponActivity.CouponAdapter.CouponViewHolder holder,
            CouponBean.ListBean coupon,
            int position) {
        this.holder = holder;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        this.holder.adapter.activity.hideLoadingDialog();
        this.coupon.setSelected(true);
        // Only the row at the position captured when the callback was built is redrawn, not the
        // whole list.
        this.holder.adapter.notifyItemChanged(this.position);
        ToastUtils.showLong(response.getMsg());
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(9));
    }

    @Override
    public void onFailure(String e, int errorCode) {
        this.holder.adapter.activity.hideLoadingDialog();
    }
}
