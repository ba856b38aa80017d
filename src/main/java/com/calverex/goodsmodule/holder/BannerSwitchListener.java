/*
 * Set as the banner's switch listener on each bind. It overrides no callback and only keeps the
 * holder.
 */
package com.calverex.goodsmodule.holder;

import com.calverex.common.widget.banner.RecyclerViewBanner;

final class BannerSwitchListener implements RecyclerViewBanner.OnSwitchRvBannerListener {
    final GoodsBannerHolder bannerHolder;

    BannerSwitchListener(GoodsBannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

}
