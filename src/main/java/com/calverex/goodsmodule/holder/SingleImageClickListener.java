/*
 * Forwards a tap on the single image to the listener's onSeckillClick with the holder's current
 * item; with no listener the tap is ignored.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

final class SingleImageClickListener implements View.OnClickListener {
    final SingleImageHolder host;

    SingleImageClickListener(SingleImageHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.listener != null) {
            host.listener.onSeckillClick(host.bean);
        }
    }
}
