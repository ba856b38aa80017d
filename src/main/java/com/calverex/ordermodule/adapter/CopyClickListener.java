/*
 * Copies the text part of the holder's bound log entry to the clipboard and confirms with a long
 * toast.
 */
package com.calverex.ordermodule.adapter;

import android.view.View;

import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;

final class CopyClickListener implements View.OnClickListener {

    final LogDetailAdapter.LogDetailHolder holder;
    final LogDetailAdapter adapter;

    CopyClickListener(LogDetailAdapter.LogDetailHolder logDetailHolder, LogDetailAdapter logDetailAdapter) {
        this.holder = logDetailHolder;
        this.adapter = logDetailAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Reads holder.log at click time, so it copies whichever entry the reused holder was last
        // bound to, and copies only getTxt(), not the title shown before the colon.
        DensityUtils.copyToClipboard(holder.log.getTxt());
        ToastUtils.showLong(holder.getStringRes(R.string.order_has_copy_to_clip));
    }
}
