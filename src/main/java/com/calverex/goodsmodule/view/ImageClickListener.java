package com.calverex.goodsmodule.view;

import com.calverex.goodsmodule.adapter.BannerPagerAdapter;

/**
 * Holds only a reference to the fragment and adds no members of its own.
 */
final class ImageClickListener implements BannerPagerAdapter.PageListener {
    final CommodityFragment fragment;

    ImageClickListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }
}
