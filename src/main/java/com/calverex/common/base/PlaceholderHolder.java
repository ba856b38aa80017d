/*
 * Holder adding nothing to BaseViewHolder; it only passes the view up.
 */
package com.calverex.common.base;

import android.view.View;

public final class PlaceholderHolder extends BaseViewHolder{
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
