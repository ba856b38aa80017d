/*
 * Click handler for a log row's copy button: it copies the text of the log entry the holder is
 * currently bound to onto the clipboard and confirms with a long toast.
 */
package com.calverex.ordermodule.view.order;

import android.view.View;

import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;

final class CopyLogClickListener implements View.OnClickListener {
    final OrderLogAdapter.LogViewHolder holder;
    final OrderLogAdapter adapter;

    CopyLogClickListener(OrderLogAdapter.LogViewHolder holder, OrderLogAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Only the entry's text is copied, not the title the row shows in front of it.
        DensityUtils.copyToClipboard(holder.log.getTxt());
        ToastUtils.showLong(holder.getStringRes(R.string.order_has_copy_to_clip));
    }
}
