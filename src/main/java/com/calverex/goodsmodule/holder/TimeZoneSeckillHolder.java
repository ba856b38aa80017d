/*
 * Builds a flash sale row from one home section: a horizontal strip of time zones, a horizontally
 * paged list of goods and a countdown. bind fills both adapters from the section's entries, styles
 * the countdown from the section's colours and pages to zone 0. Page changes come back through
 * onPositionChanged, registered with the snap helper in bind, which selects the zone in both
 * adapters, centres it in the strip and restarts the countdown. The current server time is taken
 * as the first entry's time plus the local time elapsed since construction.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.OnItemActionListener;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.widget.PageSnapHelper;
import com.calverex.common.widget.countdownview.CountdownStyle;
import com.calverex.common.widget.countdownview.CountdownView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.adapter.SeckillAdapter;
import com.calverex.goodsmodule.adapter.TimeZoneAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;

import java.util.List;

/**
 * Flash-sale row showing a strip of time zones above a paged list of goods, with a countdown for
 * the selected zone.
 */
public final class TimeZoneSeckillHolder extends BaseGoodsHolder implements OnItemActionListener,
        PageSnapHelper.OnPositionChangedListener {

    public ImageView image;
    /**
     * Shadows RecyclerView.ViewHolder's own itemView field; both point at the same view.
     */
    public View itemView;
    /**
     * Package-private, unlike the lists, so other classes in this package can reach the state text
     * and countdown.
     */
    TextView timeStateText;
    CountdownView countdownView;
    public RecyclerView timeZoneList;
    private RecyclerView seckillList;
    private TimeZoneAdapter timeZoneAdapter;
    private SeckillAdapter seckillAdapter;
    private LinearLayout contentContainer;
    private PageSnapHelper snapHelper;
    /**
     * Set in bind and indexed by updateCountdown, so every position passed to onPositionChanged
     * must stay below its size.
     */
    private List<GoodsHomeBean.ListsBean> lists;
    /**
     * Guards bind so the row is set up only once per holder; later binds with new data are
     * ignored.
     */
    private boolean unbound = true;
    /**
     * Local reference time taken at construction, paired with the first zone's server time to
     * estimate the current server time.
     */
    private final long startTime;
    /**
     * Set once in bind and read on every updateCountdown call, so it must be set before any page
     * change is reported.
     */
    private GoodsHomeBean.ListsBean firstBean;

    /**
     * listener and object go only to the goods adapter; the zone adapter gets this holder as its
     * listener later, in bind.
     */
    public TimeZoneSeckillHolder(View itemView, GoodsHomeAdapter.HomeItemListener listener, Object object) {
        super(itemView);
        this.itemView = itemView;
        image = (ImageView) itemView.findViewById(R.id.img);
        timeZoneList = (RecyclerView) itemView.findViewById(R.id.time_zone_rv);
        seckillList = (RecyclerView) itemView.findViewById(R.id.seckill_pager);
        contentContainer = (LinearLayout) itemView.findViewById(R.id.content_bg_container);
        timeStateText = (TextView) itemView.findViewById(R.id.time_state_tv);
        countdownView = (CountdownView) itemView.findViewById(R.id.countdown);
        timeZoneAdapter = new TimeZoneAdapter(context);
        timeZoneList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        timeZoneList.setAdapter(timeZoneAdapter);
        seckillList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        seckillAdapter = new SeckillAdapter(context);
        seckillList.setAdapter(seckillAdapter);
        // Created here but attached to seckillList only in bind, so no page callbacks arrive
        // before the first bind.
        snapHelper = new PageSnapHelper();
        startTime = System.currentTimeMillis();
        // setCanStop(false) is set once here, before any countdown is started in bind.
        countdownView.setCanStop(false);
        seckillAdapter.setExtra(object);
        seckillAdapter.setHomeItemListener(listener);
    }

    public final void bind(GoodsHomeBean.ListBean bean) {
        // Every later call is a no-op, so a recycled holder keeps showing the first bean it was
        // bound with.
        if (unbound) {
            // timg only decides whether the image is visible; it is still passed to
            // applyBackgroundOrColor below.
            if(bean.getTimg()==null||"".equals(bean.getTimg())){
                image.setVisibility(View.GONE);
            }else{
                image.setVisibility(View.VISIBLE);
            }
            // An empty background colour is replaced with fully transparent white and written back
            // into the bean itself.
            if (bean.getBcolor() == null || "".equals(bean.getBcolor())) {
                bean.setBcolor("#00FFFFFF");
            }
            applyBackgroundOrColor("", bean.getTimg(), image);
            // Runs after the bcolor default, so by this call the bean's bcolor is never empty.
            applyBackground(bean, contentContainer);
            lists = bean.getLists();
            // Requires a non-empty list; an empty or null list throws here.
            firstBean = lists.get(0);
            timeZoneAdapter.setListBean(bean);
            // The first zone's time serves as the reference server time for both adapters.
            timeZoneAdapter.setData(bean.getLists(), firstBean.getTime());
            scrollToPosition(timeZoneList, 0);
            seckillAdapter.setData(lists, firstBean.getTime());
            // Defaults when the section gives no colour: main_color for the countdown background
            // and suffix, white for the digits, weight_color for the state text.
            int bgColor = context.getResources().getColor(R.color.main_color);
            int textColor = Color.WHITE;
            int dtextColor=context.getResources().getColor(R.color.weight_color);
            //背景
            if (bean.getDbcolor() != null && !"".equals(bean.getDbcolor())) {
                // Null and empty strings are skipped by the check above, but any other string
                // parseColor cannot read throws IllegalArgumentException.
                bgColor = Color.parseColor(bean.getDbcolor());
            }
            if (bean.getDcolor() != null && !"".equals(bean.getDcolor())) {
                textColor = Color.parseColor(bean.getDcolor());
            }
            if (bean.getDtcolor() != null && !"".equals(bean.getDtcolor())) {
                dtextColor = Color.parseColor(bean.getDtcolor());
            }
            timeStateText.setTextColor(dtextColor);
            // The same bgColor paints the suffix text and the digit background, which gets a
            // corner radius of 3.
            CountdownStyle.Builder styleBuilder = new CountdownStyle.Builder();
            styleBuilder.setSuffixTextColor(bgColor);
            styleBuilder.setBackgroundInfo(new CountdownStyle.BackgroundInfo().setRadius(3f).setColor(bgColor));
            styleBuilder.setTimeTextColor(textColor);
            CountdownStyle style = styleBuilder.build();
            countdownView.applyStyle(style);
            // From here on the zone adapter reports back to this holder.
            timeZoneAdapter.setListener(this);
            // The listener is registered after attaching and before paging to 0, so the first page
            // change reaches onPositionChanged.
            snapHelper.attachToRecyclerView(seckillList);
            snapHelper.setOnPositionChangedListener(this);
            snapHelper.resetState();
            snapHelper.smoothScrollToPage(0);
            // The countdown starts on zone 0 to match the page just scrolled to.
            updateCountdown(0);
            // Cleared last, so an exception anywhere above leaves unbound true and the next bind
            // runs the whole setup again.
            unbound = false;
        }
    }

    // Centers the child at the given adapter position when it is currently laid out
    private void scrollToPosition(RecyclerView recyclerView, int pos) {
        // Works only on children already laid out; if pos is off screen nothing scrolls.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(
                recyclerView.getChildCount() - 1));
        // movePosition is pos relative to the first laid-out child; for example, pos 5 with the
        // first child at position 3 gives child index 2.
        int movePosition = pos - firstItem;
        if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
            int left = recyclerView.getChildAt(movePosition).getLeft();
            int childWidth = recyclerView.getChildAt(movePosition).getWidth();
            // The offset centres the child on the screen, for example screen 1080 and child 200
            // give an offset of 440.
            int offset = (DisplayUtils.getScreenWidth(context) - childWidth) / 2;
            // Scrolling by left minus offset moves the child's left edge to offset; for example,
            // left 700 with offset 440 scrolls 260 pixels. The centre is taken from the screen
            // width, not the list's, so it is exact only when the strip spans the screen.
            recyclerView.smoothScrollBy(left - offset, 0);
        }
    }

    // Server times are in seconds; the current server time is estimated from the elapsed local time
    private void updateCountdown(int pos) {
        long curTime = System.currentTimeMillis();
        // Appending "000" turns seconds into milliseconds, for example 1500 becomes 1500000.
        Long baseTime = Long.valueOf(firstBean.getTime() + "000");
        // Estimated server time is the reference time plus the local time elapsed since
        // construction.
        Long newTime = curTime - startTime + baseTime;
        // pos indexes lists directly, so an out-of-range page throws IndexOutOfBoundsException.
        GoodsHomeBean.ListsBean tmp = lists.get(pos);
        long startTimeC, endTimeC;
        // Example: startAt 1000 and endAt 2000 become 1000000 and 2000000 ms; with newTime
        // 1500000, the middle branch starts a 500000 ms countdown to the end.
        startTimeC = Long.valueOf(tmp.getStartAt() + "000");
        endTimeC = Long.valueOf(tmp.getEndAt() + "000");
        // Before start the countdown shows time until start, inside the window it shows time until
        // end, otherwise zero.
        if (newTime < startTimeC) {
            timeStateText.setText("距离开始还有:");
            // start is given a length in milliseconds, the difference between two times, not a
            // time of day.
            countdownView.start(startTimeC - newTime);
        } else if (newTime > startTimeC && newTime < endTimeC) {
            timeStateText.setText("距离结束还有:");
            countdownView.start(endTimeC - newTime);
        } else {
            timeStateText.setText("已结束");
            countdownView.start(0L);
        }
    }

    @Override
    public void onPositionChanged(int pos) {
        // Both adapters get the new index before the strip scrolls and the countdown restarts, so
        // the highlighted zone, the shown goods and the countdown all refer to the same entry.
        timeZoneAdapter.setSelectedItem(pos);
        seckillAdapter.setSelectedIndex(pos);
        scrollToPosition(timeZoneList, pos);
        updateCountdown(pos);
    }

    @Override
    public void onPageChanged(int pageNumber) {
        // Tapping a time zone pages the goods list, which in turn calls onPositionChanged.
        snapHelper.smoothScrollToPage(pageNumber);
    }

    @Override
    public void onItemAction(Object data, int action) {
    }

    /**
     * Stops the countdown without resetting the holder; because bind runs only once, only a later
     * onPositionChanged starts it again.
     */
    public final void stopCountdown() {
        countdownView.stop();
    }
}
