/*
 * Reports the banner's current position modulo its item count to the banner's itemClickListener,
 * if one is set; with 3 items and position 7 it reports 1.
 */
package com.calverex.common.widget.banner;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final RecyclerViewBanner.ImageHolder holder;
    final RecyclerViewBanner banner;
    ItemClickListener(RecyclerViewBanner.ImageHolder holder, RecyclerViewBanner banner) {
        this.holder = holder;
        this.banner = banner;
    }
    @Override
    public final void onClick(View v) {
        if (holder.banner.itemClickListener != null){
            holder.banner.itemClickListener.onClick(holder.banner.position % holder.banner.items.size());
        }
    }
}
