/*
 * View holder that only wraps its item view, adding no fields or binding.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.calverex.common.base.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
