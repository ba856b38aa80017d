/*
 * Countdown-end listener that holds one LongSaleAdapter.SaleTimeViewHolder. onCountdownEnd takes
 * no action.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.widget.countdownview.CountdownView;

final class SaleTimeEndListener implements CountdownView.OnCountdownEndListener {
    final LongSaleAdapter.SaleTimeViewHolder holder;

    SaleTimeEndListener(LongSaleAdapter.SaleTimeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onCountdownEnd() {
    }
}
