/*
 * Banner listener for the flash sale screen that holds the activity and the List passed to its
 * constructor.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.widget.banner.RecyclerViewBanner;

import java.util.List;

final class SaleFlashBannerListener implements RecyclerViewBanner.BannerListener {

    final GoodsSaleFlashActivity activity;
    final List list;

    SaleFlashBannerListener(GoodsSaleFlashActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}
