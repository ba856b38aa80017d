/*
 * Forwards a banner tap to the banner holder's item listener, passing the item at the tapped
 * position.
 */
package com.calverex.goodsmodule.holder;

import com.calverex.common.widget.banner.RecyclerViewBanner;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

final class BannerClickListener implements RecyclerViewBanner.OnRvBannerClickListener {
    final GoodsBannerHolder holder;
    final List lists;

    BannerClickListener(GoodsBannerHolder holder, List lists) {
        this.holder = holder;
        this.lists = lists;
    }

    @Override
    public void onClick(int position) {
        if (holder.listener3 != null) {
            // lists is the bean list from GoodsBannerHolder.bind, whose urls feed the banner in
            // the same order, so the tapped position indexes both.
            GoodsHomeBean.ListsBean bean = (GoodsHomeBean.ListsBean) lists.get(position);
            holder.listener3.onItemClick(bean);
        }
    }
}
