/*
 * Connects taps on CommodityFragment's banner pages to PhotoViewActivity, passing the tapped index
 * and its FullImageInfo.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.bean.FullImageInfo;
import com.calverex.common.widget.PhotoViewActivity;
import com.calverex.goodsmodule.adapter.BannerPagerAdapter;

import java.util.ArrayList;

/**
 * Opens the goods' pictures full screen at the tapped one.
 */
final class ImageClickListener implements BannerPagerAdapter.PageListener {
    final CommodityFragment fragment;

    ImageClickListener(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int index, FullImageInfo info) {
        // The image list is copied into a new ArrayList before it is handed to the activity.
        PhotoViewActivity.start(fragment.getContext(), new ArrayList<>(fragment.goodsDetails.getImgs()), index, info);
    }
}
