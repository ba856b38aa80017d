/*
 * Page transformer that tilts pages about their bottom-centre as they slide: the rotation is 20
 * degrees times the page offset, so a page at 1 leans 20 degrees and one at -0.5 leans -10. Pages
 * beyond one width on either side are reset to 0.
 */
package com.calverex.common.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * banner效果切换的动画效果
 */
final class RotateTransformer implements ViewPager.PageTransformer {
    final BannerView banner;

    RotateTransformer(BannerView banner) {
        this.banner = banner;
    }
    @Override
    public final void transformPage(View view, float position) {
        int width = view.getWidth();
        float value = 20.0F;
        if(position < -1.0F) {
            //左侧屏幕外
            view.setRotation(0.0F);
        } else if(position <= 1.0F) {
            // Both branches set the same pivot and formula, so the sign of position alone sets the
            // lean direction.
            if(position < 0.0F) {
                // 中点偏左
                view.setPivotX((float)view.getMeasuredWidth() * 0.5F);
                view.setPivotY((float)view.getMeasuredHeight());
                view.setRotation(value * position);
            } else {
                // 中点偏右
                view.setPivotX((float)view.getMeasuredWidth() * 0.5F);
                view.setPivotY((float)view.getMeasuredHeight());
                view.setRotation(value * position);
            }
        } else {
            // 右侧屏幕外
            view.setRotation(0.0F);
        }
    }
}
