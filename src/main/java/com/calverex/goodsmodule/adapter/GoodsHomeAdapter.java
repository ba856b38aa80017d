/*
 * Backs the home page list: each entry's type string is mapped to a numeric view type, that number
 * picks the holder class and layout onCreateViewHolder builds, and onBindViewHolder hands the
 * entry to the matching holder's bind method. Holders that accept them all receive the same click
 * listener and the extra data object when they are created. The adapter keeps the last-created
 * more-goods and seckill holders so callers can later append goods to that section or stop the
 * seckill countdowns. An empty list becomes a single no-data placeholder row.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.util.LogUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.holder.GoodsBannerHolder;
import com.calverex.goodsmodule.holder.GoodsGridHolder;
import com.calverex.goodsmodule.holder.GoodsItemHolder;
import com.calverex.goodsmodule.holder.GoodsSectionHolder;
import com.calverex.goodsmodule.holder.GridPictureHolder;
import com.calverex.goodsmodule.adapter.holder.LineHolder;
import com.calverex.goodsmodule.holder.LongSeckillHolder;
import com.calverex.goodsmodule.holder.SeckillHolder;
import com.calverex.goodsmodule.holder.ShortcutHolder;
import com.calverex.goodsmodule.holder.SingleImageHolder;
import com.calverex.goodsmodule.holder.TimeZoneSeckillHolder;
import com.calverex.goodsmodule.holder.TitleHolder;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

public final class GoodsHomeAdapter extends BaseListAdapter<GoodsHomeBean.ListBean> {


    /**
     * Last holder created for type 20. showLists appends to it, so it is null until such a row has
     * been created, and it is replaced if another one is created.
     */
    private GoodsSectionHolder goodsHolder;// 20-更多商品板块

    /**
     * Passed into holders when they are created, so setExtraData must run before the rows appear.
     * Replacing it afterwards does not reach holders already built.
     */
    private Object extraData;
    /**
     * Handed to every holder except the placeholder, line and fallback ones. Its callbacks are how
     * rows report taps.
     */
    private HomeItemListener listener12;//首页监听

    /**
     * Most recently created type 16 holder. The type 19 field below works the same way. Both are
     * kept only so stopSeckillTimers can reach their countdowns.
     */
    private TimeZoneSeckillHolder seckillHolder;
    private LongSeckillHolder longSeckillHolder;

    public GoodsHomeAdapter(Context context, HomeItemListener listener) {
        super(context);
        listener12 = listener;
    }

    @Override
    protected int getEmptyCount() {
        // Returns 1 as the row count for an empty list. With no items, getItemViewType yields 8,
        // so that single row becomes the no-data placeholder.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 8 is reserved for the empty state and is never produced for a real entry.
        if (items == null || items.size() == 0) {
            return 8;
        }

        GoodsHomeBean.ListBean item = items.get(position);
        // Matching is exact and case-sensitive. For example, "seckill" with term "0" gives 16 and
        // the time-zone seckill holder, and "seckill" with any other term gives 19. An
        // unrecognised type such as "video" gives 7, which gets an empty fallback holder and no
        // binding.
        String type = item.getType();

        // 1-carousel,2-icon,3-grid12,4-grids,5-line,6-goods,9-img,
        // 16/19-seckill（term 为 "0" 时 16），17-classify，18-title，20-more，其他-7
        int viewTpe = type.equals("carousel") ? 1
                : type.equals("icon") ? 2
                : type.equals("grid12") ? 3
                : type.equals("line") ? 5
                : type.equals("img") ? 9
                : type.equals("grids") ? 4
                : type.equals("goods") ? 6
                : type.equals("more") ? 20
                : type.equals("seckill") ?
                item.getTerm().equals("0") ? 16 : 19
                : type.equals("classify") ? 17
                : type.equals("title") ? 18
                : 7;
        return viewTpe;
    }

    public void setExtraData(Object data) {
        extraData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The view type chosen here must agree with the instanceof chain in onBindViewHolder.
        // Types 5 and 7 build holders that are never bound there.
        if (viewType == 8) {
            holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent,
                    false));
        } else if (viewType == 1) {
            holder = new GoodsBannerHolder(inflater.inflate(R.layout.goods_home_holder_banner,
                    parent, false), extraData, listener12);
        } else if (viewType == 2) {
            holder = new ShortcutHolder(inflater.inflate(R.layout.goods_home_page_holder_shortcut, parent, false), listener12, extraData);
        } else if (viewType == 3) {
            holder = new GridPictureHolder(inflater.inflate(R.layout.goods_home_gird12_item_layout, parent, false), listener12, extraData);
        } else if (viewType == 5) {
            holder = new LineHolder(inflater.inflate(R.layout.goods_home_line_item_layout,
                    parent, false));
        } else if (viewType == 9) {
            // Type 9 uses an ImageView created in code rather than an inflated layout.
            holder = new SingleImageHolder(new ImageView(context), listener12, extraData);
        } else if (viewType == 4) {
            holder = new GoodsGridHolder(inflater.inflate(R.layout.goods_home_grid_item_layout,
                    parent, false), listener12, extraData);
        } else if (viewType == 16) {
            // Inflated without a parent, so the layout's root layout_ attributes are not applied;
            // types 17 and 18 are inflated the same way. The reference is stored for
            // stopSeckillTimers.
            seckillHolder = new TimeZoneSeckillHolder(inflater.inflate(R.layout.goods_home_seckill_layout, null), listener12, extraData);
            holder = seckillHolder;
        } else if (viewType == 19) {
            longSeckillHolder = new LongSeckillHolder(inflater.inflate(R.layout.goods_long_seckill_layout, parent, false), listener12, extraData);
            holder = longSeckillHolder;
        } else if (viewType == 6) {
            // Types 6 and 20 share GoodsSectionHolder and its layout. The last argument is true
            // only for the more-goods section, and only that instance is remembered for showLists.
            holder = new GoodsSectionHolder(inflater.inflate(R.layout.goods_home_goods_holder, parent, false), listener12, extraData, false);
        } else if (viewType == 20) {
            goodsHolder = new GoodsSectionHolder(inflater.inflate(R.layout.goods_home_goods_holder, parent, false), listener12, extraData, true);
            holder = goodsHolder;
        } else if (viewType == 17) {
            holder = new SeckillHolder(inflater.inflate(R.layout.goods_home_classify_item_layout, null), listener12, extraData);
        } else if (viewType == 18) {
            holder = new TitleHolder(inflater.inflate(R.layout.goods_home_title_layout, null), listener12);
        } else {
            // Fallback for type 7: an empty plain View, so unknown entries show nothing.
            holder = new GoodsItemHolder(new View(context));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 如果是占位背景则不绑定数据
        if (holder instanceof PlaceholderHolder) {
            return;
        }
        // Only real entries reach this index, since the placeholder row returned above.
        GoodsHomeBean.ListBean item = items.get(position);

        if (holder instanceof GoodsBannerHolder) { // 1-轮播图
            // When the alternate base URL equals either of two fixed hosts, an error line is
            // logged and the banner holder is marked non-recyclable. RecyclerView then keeps it
            // rather than reusing it for other positions.
            if (("http://shop.example/").equals(ResponseHandler.BASE_URL_ALT) ||
                    ("http://shop-alt.example/").equals(ResponseHandler.BASE_URL_ALT)) {
                LogUtils.logError("======>NOT CLEAR");
                holder.setIsRecyclable(false);
            }
            ((GoodsBannerHolder) holder).bind(item);

        } else if (holder instanceof ShortcutHolder) { //2-快捷入口
            ((ShortcutHolder) holder).bind(item);

        } else if (holder instanceof GoodsSectionHolder) { // 6、20-商品板块
            ((GoodsSectionHolder) holder).bindSection(item);

        } else if (holder instanceof GridPictureHolder) { // 3-宫格图片
            ((GridPictureHolder) holder).bindPictures(item);

        } else if (holder instanceof SingleImageHolder) { // 9-单图模块
            ((SingleImageHolder) holder).bindImage(item);

        } else if (holder instanceof GoodsGridHolder) { // 4-商品宫格
            ((GoodsGridHolder) holder).bindGrid(item);
        } else if (holder instanceof SeckillHolder) { // 17-分类
            ((SeckillHolder) holder).bind(item);

        } else if (holder instanceof TitleHolder) { // 18-标题
            ((TitleHolder) holder).bind(item);

        } else if (holder instanceof TimeZoneSeckillHolder) { // 16-秒杀
            ((TimeZoneSeckillHolder) holder).bind(item);

        } else if (holder instanceof LongSeckillHolder) { // 19-秒杀
            ((LongSeckillHolder) holder).bind(item);

        }
    }

    /**
     * 向更多商品板块追加数据
     */
    public void showLists(GoodsHomeBean.ListBean items) {
        // The parameter shadows the items field. Only its getLists() entries are appended, to the
        // section held in goodsHolder. A type 20 row must already have been created, since
        // goodsHolder is null before that.
        goodsHolder.goodsAdapter.appendItems(items.getLists());
    }

    /**
     * 秒杀停止定时器
     */
    public void stopSeckillTimers() {
        // Each check covers a seckill row that was never created. The long variant's countdown is
        // reached through its inner seckillHolder.
        if (seckillHolder != null) {
            seckillHolder.stopCountdown();
        }
        if (longSeckillHolder != null) {
            longSeckillHolder.seckillHolder.stopCountdown();
        }
    }

    /**
     * 首页各模块的点击回调，由适配器传给各个 holder
     */
    public interface HomeItemListener {
        void onGoodsClick(GoodsHomeBean.ListsBean lists);

        void onSeckillClick(GoodsHomeBean.ListsBean lists);

        void onCarouselClick(GoodsHomeBean.ListsBean lists);

        void onItemClick(GoodsHomeBean.ListsBean lists);

        /**
         * Takes raw identifiers instead of a list entry, unlike the other callbacks.
         */
        void onNavigate(String navigate, String brandId, String cateId);

        void onGridItemClick(GoodsHomeBean.ListsBean lists);

        void onMoreClick(GoodsHomeBean.ListsBean lists);

        /**
         * Receives the whole section entry (ListBean) rather than one item inside it (ListsBean).
         */
        void onSectionClick(GoodsHomeBean.ListBean listBean);
    }
}
