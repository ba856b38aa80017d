/*
 * Shows a strip of time slots, each with its start time and a label saying whether the slot is
 * running, upcoming or over, judged against a reference time given once to setData. Colours come
 * from the ListBean passed to setListBean, which has to be set before any row is bound; if any of
 * its four colour strings is null or empty, rows fall back to a drawable selector and white text.
 * setData marks the first slot selected and setSelectedItem moves that mark. Row widths split the
 * screen among up to three slots.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

public final class TimeZoneAdapter extends BaseListAdapter<GoodsHomeBean.ListsBean> {

    private GoodsHomeBean.ListBean listBean;
    private final int screenWidth;
    /**
     * After the first setData call this turns false and later calls are ignored.
     */
    private boolean firstLoad = true;
    /**
     * Scaled by 1000 from the string given to setData, the same way as the slot times it is
     * compared with.
     */
    private long currentTime;

    public TimeZoneAdapter(Context context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.goods_time_zone_item_layout, parent, false);
        return new TimeZoneHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeZoneHolder zoneHolder = (TimeZoneHolder) holder;
        zoneHolder.itemView.setSelected(items.get(position).isSelected());

        // The "".equals form does not throw on null, so null values get through to the later
        // checks and also fall back.
        if ("".equals(listBean.getHbcolor()) || "".equals(listBean.getSbcolor()) ||
                listBean.getHbcolor() == null || listBean.getSbcolor() == null) {
            zoneHolder.itemView.setBackground(context.getResources().getDrawable(R.drawable.goods_seckill_item_selector));
        } else {
            if (items.get(position).isSelected()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                zoneHolder.itemView.setBackgroundColor(Color.parseColor(listBean.getSbcolor()));
            } else {
                zoneHolder.itemView.setBackgroundColor(Color.parseColor(listBean.getHbcolor()));
            }
        }

        if ("".equals(listBean.getHtcolor()) || "".equals(listBean.getStcolor()) ||
                listBean.getHtcolor() == null || listBean.getStcolor() == null) {
            zoneHolder.timeView.setTextColor(Color.WHITE);

            zoneHolder.stateView.setTextColor(Color.WHITE);
        } else {
            if (items.get(position).isSelected()) {
                zoneHolder.timeView.setTextColor(Color.parseColor(listBean.getStcolor()));

                zoneHolder.stateView.setTextColor(Color.parseColor(listBean.getStcolor()));
            } else {
                zoneHolder.timeView.setTextColor(Color.parseColor(listBean.getHtcolor()));
                zoneHolder.stateView.setTextColor(Color.parseColor(listBean.getHtcolor()));
            }
        }

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) zoneHolder.itemView.getLayoutParams();
        // E.g. on a 1080-pixel-wide screen two slots get 540 each and three or more get 360 each,
        // so at most three fit across.
        if (getItemCount() <= 3) {
            params.width = screenWidth / getItemCount();
        } else {
            params.width = screenWidth / 3;
        }

        // Appending "000" multiplies the value by 1000, e.g. 1500000000 becomes 1500000000000; a
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        long sTime = Long.valueOf(items.get(position).getStartAt()+"000");
        long eTime = Long.valueOf(items.get(position).getEndAt()+"000");

        String stime_str = DateUtils.formatTimestamp(String.valueOf(sTime),"HH:mm");

        zoneHolder.timeView.setText(stime_str);

        // Running strictly between start and end, upcoming before start, over after end; when
        // currentTime equals a bound exactly, no branch runs and the view keeps whatever text it
        // last showed.
        if (currentTime > sTime && currentTime < eTime) {
            zoneHolder.stateView.setText("已开抢");
        }else if (currentTime < sTime) {
            zoneHolder.stateView.setText("即将开抢");
        }else if(currentTime > eTime){
            zoneHolder.stateView.setText("已结束");
        }
    }

    /**
     * Only the first call has any effect: it keeps the given list itself, selects its first
     * element, so the list must not be empty, and fixes currentTime.
     */
    public final void setData(List<GoodsHomeBean.ListsBean> data,String time) {
        if (firstLoad) {
            items = data;
            items.get(0).setSelected(true);
            currentTime = Long.valueOf(time+"000");
            this.notifyDataSetChanged();
            firstLoad = false;
        }
    }


    /**
     * Clears every other selected slot and refreshes each one cleared, then selects the target and
     * refreshes it, e.g. moving from slot 0 to slot 2 refreshes rows 0 and 2.
     */
    public final void setSelectedItem(int item) {
        for (int i = 0; i < items.size(); i++) {
            GoodsHomeBean.ListsBean bean = items.get(i);
            if (bean.isSelected() && i != item) {
                bean.setSelected(false);
                notifyItemChanged(i);
            }
            if (i == item)
                bean.setSelected(true);
        }
        notifyItemChanged(item);
    }

    public final void setListBean(GoodsHomeBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public final class TimeZoneHolder extends BaseViewHolder {
        public View itemView;
        public TextView timeView;
        public TextView stateView;

        public TimeZoneHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
            stateView = (TextView) itemView.findViewById(R.id.state_tv);
            itemView.setOnClickListener(new TimeZoneClickListener(this, TimeZoneAdapter.this));
        }
    }
}
