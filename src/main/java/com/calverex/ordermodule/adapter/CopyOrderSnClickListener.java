/*
 * Handles taps on an order log row by copying the serial number of the order detail held by the
 * holder's outer adapter, then confirming with a toast.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;

/**
 * Copies the order serial number to the clipboard and shows a confirmation toast.
 */
final class CopyOrderSnClickListener implements View.OnClickListener {
    final OrderDetailAdapter.LogAdapter.LogViewHolder holder;
    final OrderDetailAdapter.LogAdapter logAdapter;

    CopyOrderSnClickListener(OrderDetailAdapter.LogAdapter.LogViewHolder holder, OrderDetailAdapter.LogAdapter logAdapter) {
        this.holder = holder;
        this.logAdapter = logAdapter;
    }

    @Override
    public final void onClick(View v) {
        // Goes through the holder to reach the outer adapter's current detail, so the copied value
        // follows whatever detail is set at click time.
        DensityUtils.copyToClipboard(holder.outerAdapter().orderDetail.getSn());
        // The toast text comes from the holder's string resources, so this listener keeps no
        // context of its own.
        ToastUtils.showLong(holder.getStringRes(R.string.order_has_copy_to_clip));
    }
}
