/*
 * Binds a banner row from a list of items. It builds suffixed image urls, tags the banner with the
 * first one and has Picasso load that image into BannerTarget, which sizes the banner and hands it
 * the urls. Switch and click listeners are recreated on each bind, and clicks reach listener3.
 */
package com.calverex.goodsmodule.holder;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.widget.banner.RecyclerViewBanner;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.ArrayList;
import java.util.List;

public final class GoodsBannerHolder extends BaseViewHolder {
    final List<String> imageUrls;
    final GoodsHomeAdapter.HomeItemListener listener3;
    RecyclerViewBanner banner;
    /**
     * Last height set by BannerTarget. It is zero until the first image arrives.
     */
    int bannerHeight;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target. A local variable
     * could be collected before the load completes.
     */
    private Target bannerTarget;
    private Object tag;

    public GoodsBannerHolder(View itemView, Object tag, GoodsHomeAdapter.HomeItemListener listener3) {
        super(itemView);
        imageUrls = new ArrayList<>();
        banner = findView(R.id.banner);
        banner.setImgTag(tag);
        this.listener3 = listener3;
        this.tag = tag;
    }

    public void bind(GoodsHomeBean.ListBean bean) {
        imageUrls.clear();
        List<GoodsHomeBean.ListsBean> list = bean.getLists();
        for (int i = 0; i < list.size(); i++) {
            imageUrls.add(list.get(i).getImg() + "!desc");
        }
        // get(0) needs at least one item, so an empty list throws here.
        banner.setTag(imageUrls.get(0));
        bannerTarget = new BannerTarget(this);
        // The tag groups this request with others carrying the same tag, so Picasso can pause or
        // cancel them together.
        Picasso.get().load(imageUrls.get(0)).tag(tag)
               .into(bannerTarget);

        // 设置配置属性
        banner.setOnSwitchRvBannerListener(new BannerSwitchListener(this));
        if (banner != null) {
            banner.setRvAutoPlaying(true);
        }
        // 设置事件监听
        banner.setOnRvBannerClickListener(new BannerClickListener(this, list));

    }

}
