/*
 * Adapter for flash-sale sessions. Each row is one GoodsHomeBean.ListsBean from the list given to
 * setData, with a countdown and a horizontal FlashSaleAdapter of that session's goods. setData
 * also takes a reference time in seconds, which bind compares with each session's start and end to
 * pick the label and countdown length. A tap on any product goes through SeckillItemListener,
 * which reports the whole session through the HomeItemListener set with setHomeItemListener.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.widget.countdownview.CountdownView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

/**
 * 类介绍：秒杀的列表适配器
 */
public final class SeckillAdapter extends BaseListAdapter<GoodsHomeBean.DlistBean> {

    private final int screenWidth;
    /**
     * The rows shown; getItemCount and binding use this list, not the base class items.
     */
    List<GoodsHomeBean.ListsBean> items2;
    /**
     * Milliseconds built from the seconds string given to setData; every countdown in bind is
     * measured from it.
     */
    private Long endTime;
    private boolean firstLoad = true;
    private int selectedIndex;
    /**
     * 额外传入的参数
     */
    private Object extra;
    GoodsHomeAdapter.HomeItemListener listener11;

    /**
     * 构造函数
     */
    public SeckillAdapter(Context context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    @Override
    public final int getItemCount() {
        // Zero rows until setData has been called.
        return items2 != null ? items2.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.goods_fragment_seckill_layout, parent, false);
        return new SeckillViewHolder(rootView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeckillViewHolder seckillHolder = (SeckillViewHolder) holder;
        seckillHolder.bind(items2.get(position));
    }

    /**
     * 给Item设置数据
     */
    public final void setData(List<GoodsHomeBean.ListsBean> list, String endTime) {
        items2 = list;

        // Appending three zeros multiplies the seconds by 1000, so "12" becomes 12000. A null
        // string becomes "null000", and Long.valueOf throws NumberFormatException.
        this.endTime = Long.valueOf(endTime + "000");
        notifyDataSetChanged();
        firstLoad = false;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * 设置额外的数据参数
     */
    public final void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * 设置首页列表项的跳转监听
     */
    public final void setHomeItemListener(GoodsHomeAdapter.HomeItemListener listener) {
        this.listener11 = listener;
    }

    /**
     * 秒杀列表项持有者
     */
    public final class SeckillViewHolder extends RecyclerView.ViewHolder {

        final SeckillAdapter seckillAdapter = SeckillAdapter.this;

        public TextView stateView;
        public CountdownView countdownView;
        public RecyclerView goodsList;
        public View itemView;

        private FlashSaleAdapter adapter;

        /**
         * 构造函数
         */
        public SeckillViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            stateView = (TextView) itemView.findViewById(R.id.time_state_tv);
            countdownView = (CountdownView) itemView.findViewById(R.id.countdown);
            goodsList = (RecyclerView) itemView.findViewById(R.id.goods_rv);
            goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = new FlashSaleAdapter(context);
            goodsList.setAdapter(adapter);
            // extra is read when the holder is built, so setExtra must come before rows are
            // created for their images to get it.
            adapter.setExtra(extra);

        }

        /**
         * 数据绑定
         */
        public final void bind(GoodsHomeBean.ListsBean data) {
            // Session start and end, turned from seconds into milliseconds the same way as
            // endTime.
            Long startTime = Long.valueOf(data.getStartAt() + "000");
            Long ee = Long.valueOf(data.getEndAt() + "000");
            // Before start, the countdown is start minus endTime. Within the session it is end
            // minus endTime. Once endTime reaches the end, the session shows as ended with a zero
            // countdown.
            if (endTime < startTime) {
                stateView.setText("距离开始还有:");
                // With a start of 50000 and an endTime of 20000, the countdown runs for 30000 ms.
                countdownView.start(startTime - endTime);
            } else if (endTime >= startTime && endTime < ee) {
                stateView.setText("距离结束还有");
                countdownView.start(ee - endTime);
            } else {
                stateView.setText("已结束");
                countdownView.start(0L);
            }
            adapter.setItems(data.getDlist());
            // A new listener is set on each bind. It ignores the product position and reports this
            // row's session.
            adapter.setListener(new SeckillItemListener(this));

        }

    }

}
