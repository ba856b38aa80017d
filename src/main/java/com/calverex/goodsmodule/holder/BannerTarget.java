/*
 * Receives the first banner image from Picasso and resizes the banner to that image's aspect ratio
 * at full screen width, then gives the banner its url list. Failure and pre-load callbacks do
 * nothing, so the banner keeps its earlier height.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calverex.common.base.App;

final class BannerTarget implements Target {
    final GoodsBannerHolder bannerHolder;

    BannerTarget(GoodsBannerHolder bannerHolder) {
        this.bannerHolder = bannerHolder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ViewGroup.LayoutParams lp = bannerHolder.banner.getLayoutParams();
        // Scales the bitmap height to screen width. For example, a 750x300 bitmap on a 1080-wide
        // screen gives 1080 / 750 * 300 = 432.
        int height = (int) (Float.valueOf(App.screenWidth) / Float.valueOf(bitmap.getWidth()) * bitmap.getHeight());
        if (bannerHolder.bannerHeight != height) {
            bannerHolder.bannerHeight = height;
            lp.height = bannerHolder.bannerHeight;
            // The banner's tag is reset to the first url on every bind, so a load finishing after
            // the holder was rebound to other data does not resize it or replace its urls.
            if (((String) bannerHolder.banner.getTag()).equals(bannerHolder.imageUrls.get(0))) {
                bannerHolder.banner.setLayoutParams(lp);
                bannerHolder.banner.setRvBannerData(bannerHolder.imageUrls);
            }
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
