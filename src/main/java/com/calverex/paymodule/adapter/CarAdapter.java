/*
 * Lays out the shopping cart as a list of brand groups, with each row holding a nested
 * RecyclerView of that group's goods. appendItems builds one CartGroupAdapter per group and keeps
 * it in groupAdapters at the same index as the group, so binding a row reuses that group's adapter
 * and points the adapter back at the row. Goods rows toggle selection, refresh the group's
 * select-all mark through that back pointer, and report clicks to the outer adapter's listener
 * with the group's index. Flash sale countdowns are SaleTimers collected in timers, and each is
 * cancelled by clearItems or when its goods row is rebound.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.CarBean;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart: one row per brand group, each holding the group's goods in a list of its own. Clicks
 * go to the listener as views: iv_sel (tag the goods; position -1 when it only leaves the total,
 * -2 from the group's select-all), tv_ammount, tv_del, tv_collect and iv_image (tag the goods,
 * position the group's index).
 */
public final class CarAdapter extends BaseListAdapter<List<CarBean.UseBean>> {
    /**
     * Added to a group's goods list only when that group row is created, so it must be set before
     * rows are made; rows that already exist never get it.
     */
    private SwipeItemLayout.SwipeTouchListener swipeListener;
    /**
     * One adapter per group, parallel to the items: whoever drops a group drops its adapter too.
     */
    private final List<Group.CartGroupAdapter> groupAdapters = new ArrayList<>();
    /**
     * The flash sale countdowns of the rows shown; the owner cancels them when it goes.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    public CarAdapter(Context context) {
        super(context);
    }

    public void setSwipeListener(SwipeItemLayout.SwipeTouchListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Exposes the live list so the owner can cancel every countdown still running.
     */
    public Iterable<CountDownTimer> getTimers() {
        return timers;
    }

    public List<Group.CartGroupAdapter> getGroupAdapters() {
        return groupAdapters;
    }

    @Override
    public void appendItems(List<List<CarBean.UseBean>> items) {
        // The adapters are made before super.appendItems, so groupAdapters already has an entry
        // for every new item by the time rows bind.
        for (List<CarBean.UseBean> group : items) {
            Group.CartGroupAdapter groupAdapter = new Group.CartGroupAdapter(this);
            groupAdapter.setItems(group);
            groupAdapters.add(groupAdapter);
        }
        super.appendItems(items);
    }

    @Override
    public void clearItems() {
        // Dropping the group adapters also drops their deadline maps, so a reloaded cart starts
        // each countdown again from the server's seconds.
        groupAdapters.clear();
        // Timers are cancelled before the list is cleared; otherwise they would keep writing into
        // time views that get reused.
        for (CountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
        super.clearItems();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(inflater.inflate(R.layout.car_cart_group_holder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GroupHolder) holder).onBind(position);
    }

    /**
     * A brand group: its name, its select-all mark and its goods.
     */
    public final class GroupHolder extends BaseViewHolder {
        final CarAdapter adapter = CarAdapter.this;
        /**
         * How many of the group's goods are selected.
         */
        int selectedCount;
        /**
         * Shown only for a group that passes the test in onBind; its clicks go to
         * SelectAllClickListener.
         */
        final ImageView selectAll;
        private final TextView brandText;
        private final RecyclerView goodsList;
        List<CarBean.UseBean> useBeans;
        Group.CartGroupAdapter itemAdapter;

        GroupHolder(View itemView) {
            super(itemView);
            selectAll = (ImageView) findView(R.id.iv_sel_all);
            selectAll.setOnClickListener(new SelectAllClickListener(this, CarAdapter.this));
            brandText = (TextView) findView(R.id.tv_brand);
            goodsList = (RecyclerView) findView(R.id.rv_goods);
            goodsList.setLayoutManager(new LinearLayoutManager(context));
            goodsList.setNestedScrollingEnabled(false);
            // The one shared swipe listener is attached once per row here, so swipes in every
            // group's goods list go to it.
            if (swipeListener != null) {
                goodsList.addOnItemTouchListener(swipeListener);
            }
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);
            // items and groupAdapters are read at the same position; they stay aligned because
            // appendItems and clearItems change both.
            useBeans = items.get(position);
            itemAdapter = groupAdapters.get(position);
            // The adapter keeps a pointer back to the row now showing it, so a goods tap can
            // refresh that row's select-all mark; when a row is recycled, its rebind overwrites
            // the pointer.
            itemAdapter.holder = this;
            goodsList.setAdapter(itemAdapter);
            // The invalid goods come last, as a group of their own that can't be selected.
            boolean usable = !useBeans.isEmpty() && useBeans.get(0).isInvalid();
            // Example: a group whose first goods returns true from isInvalid() shows that goods'
            // brand and the select-all mark; an empty group, or one whose first goods returns
            // false, shows the car_invalid_goods text with the mark hidden but still taking its
            // space.
            brandText.setText(usable ? useBeans.get(0).getBrand() : getStringRes(R.string.car_invalid_goods));
            selectAll.setVisibility(usable ? View.VISIBLE : View.INVISIBLE);
            refreshSelectAll();
        }

        /**
         * The group's mark is on when every one of its goods is selected.
         */
        void refreshSelectAll() {
            // The count restarts from zero on every call, so it is right however the selection
            // changed.
            selectedCount = 0;
            for (CarBean.UseBean useBean : useBeans) {
                if (useBean.isSel()) {
                    selectedCount++;
                }
            }
            // Example: 3 goods with 3 selected turn the mark on, and 2 of 3 turn it off; an empty
            // group stays off because of the count > 0 check.
            selectAll.setSelected(selectedCount > 0 && selectedCount == useBeans.size());
        }
    }

    /**
     * What a brand group is made of: the adapter of its goods.
     */
    public static final class Group {
        /**
         * Group has no instances; it only holds the nested adapter class.
         */
        private Group() {
        }

        public static final class CartGroupAdapter extends BaseListAdapter<CarBean.UseBean> {
            /**
             * Gives the goods rows the owner's listener, its items and its timers list.
             */
            final CarAdapter owner;
            /**
             * The group row showing these goods now.
             */
            GroupHolder holder;
            /**
             * When each goods' flash sale ends, on the elapsed realtime clock.
             */
            private final Map<CarBean.UseBean, Long> deadlines = new IdentityHashMap<>();

            CartGroupAdapter(CarAdapter owner) {
                super(owner.context);
                this.owner = owner;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GoodsHolder(inflater.inflate(R.layout.car_cart_item_holder, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((GoodsHolder) holder).onBind(position);
            }

            final class GoodsHolder extends BaseViewHolder implements View.OnClickListener, AmmountView.AmmountChangeListener {
                private final ImageView selectView;
                private final ImageView imageView;
                private final TextView titleView;
                private final TextView specView;
                private final TextView priceView;
                private final TextView timeView;
                private final TextView invalidView;
                private final AmmountView ammountView;
                private final TextView collectView;
                private final TextView deleteView;
                private CarBean.UseBean bean;
                /**
                 * The countdown started by this row's last bind; it is cancelled and removed from
                 * owner.timers before a new one starts.
                 */
                private CountDownTimer timer;

                GoodsHolder(View itemView) {
                    super(itemView);
                    selectView = (ImageView) findView(R.id.iv_sel);
                    imageView = (ImageView) findView(R.id.iv_image);
                    titleView = (TextView) findView(R.id.tv_title);
                    specView = (TextView) findView(R.id.tv_spec);
                    priceView = (TextView) findView(R.id.tv_price);
                    timeView = (TextView) findView(R.id.tv_time);
                    invalidView = (TextView) findView(R.id.tv_invalid);
                    ammountView = (AmmountView) findView(R.id.tv_ammount);
                    collectView = (TextView) findView(R.id.tv_collect);
                    deleteView = (TextView) findView(R.id.tv_del);
                    selectView.setOnClickListener(this);
                    imageView.setOnClickListener(this);
                    collectView.setOnClickListener(this);
                    deleteView.setOnClickListener(this);
                    ammountView.setAmmountClickListener(this);
                }

                @Override
                public void onBind(int position) {
                    super.onBind(position);
                    // bean is kept so that onClick can toggle the selection of the goods this row
                    // shows.
                    bean = items.get(position);
                    ImageLoader.getInstance().loadImage(bean.getImg() + "!360px", imageView);
                    titleView.setText(bean.getTitle());
                    specView.setText("型号:" + bean.getSpec());
                    priceView.setText("¥" + bean.getPrice());
                    // Only usable goods can be selected and counted; invalid ones say so instead.
                    selectView.setVisibility(bean.isInvalid() ? View.VISIBLE : View.INVISIBLE);
                    invalidView.setVisibility(bean.isInvalid() ? View.GONE : View.VISIBLE);
                    ammountView.setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
                    selectView.setSelected(bean.isSel());
                    // Each bind hands the bean the select mark it is now shown with, so code
                    // holding the bean can reach that view.
                    bean.setmIvSel(selectView);
                    // The bounds are set before the amount, so the control holds this goods'
                    // limits rather than those of the goods the row showed before.
                    ammountView.setMin(1);
                    ammountView.setMax(bean.getStock());
                    ammountView.setAmount(bean.getAmount());
                    // Every clickable view carries the bean as its tag, so the listener can tell
                    // which goods a click came from; the amount view is tagged for onAdd and
                    // onSubtract.
                    for (View view : new View[]{selectView, imageView, ammountView, collectView, deleteView}) {
                        view.setTag(bean);
                    }
                    // A recycled row may still run the countdown of the goods it showed before;
                    // stopping it and dropping it from the owner's list means one timer at a time
                    // drives this time view.
                    if (timer != null) {
                        timer.cancel();
                        owner.timers.remove(timer);
                        timer = null;
                    }
                    timeView.setVisibility(bean.getSeconds() > 0 ? View.VISIBLE : View.GONE);
                    if (bean.getSeconds() > 0) {
                        // The deadline is fixed on the first bind of a goods and reused
                        // afterwards, so scrolling away and back does not restart the countdown.
                        // Example: 90 seconds bound at elapsed 10,000 ms gives a deadline of
                        // 100,000; a rebind at 40,000 starts the timer with 60,000 ms, shown as
                        // 00:01:00.
                        Long deadline = deadlines.get(bean);
                        if (deadline == null) {
                            // elapsedRealtime keeps counting through sleep and is not moved by
                            // wall clock changes; the seconds are multiplied as a long.
                            deadline = SystemClock.elapsedRealtime() + bean.getSeconds() * 1000L;
                            deadlines.put(bean, deadline);
                        }
                        // Math.max turns a deadline already passed into 0 ms, a timer that
                        // finishes at once and shows the ended text.
                        timer = new SaleTimer(timeView, Math.max(0L, deadline - SystemClock.elapsedRealtime())).start();
                        owner.timers.add(timer);
                    }
                }

                /**
                 * The index is looked up on every click rather than stored, so it follows a group
                 * that has moved in the owner's items.
                 */
                private int groupPosition() {
                    return owner.items.indexOf(items);
                }

                @Override
                public void onClick(View v) {
                    // With no listener set, a click changes nothing, not even the selection.
                    if (owner.listener == null) {
                        return;
                    }
                    // Selection is toggled before the listener runs, so the listener sees the new
                    // state; the other views pass straight through.
                    if (v.getId() == R.id.iv_sel) {
                        bean.setSel(!bean.isSel());
                        selectView.setSelected(bean.isSel());
                        if (holder != null) {
                            holder.refreshSelectAll();
                        }
                    }
                    // Every click, including a selection, reports the group's index rather than
                    // the goods' position; the goods itself comes from the view's tag.
                    owner.listener.onItemAction(v, groupPosition());
                }

                @Override
                public void onSubtract() {
                    if (owner.listener != null) {
                        owner.listener.onItemAction(ammountView, groupPosition());
                    }
                }

                @Override
                public void onAdd() {
                    if (owner.listener != null) {
                        owner.listener.onItemAction(ammountView, groupPosition());
                    }
                }
            }
        }
    }

    /**
     * Shows the time left of a flash sale price, down to the second.
     */
    static final class SaleTimer extends CountDownTimer {
        private final TextView timeView;

        SaleTimer(TextView timeView, long millis) {
            // The 1000 ms interval makes onTick run about once a second, in step with the seconds
            // it shows.
            super(millis, 1000L);
            this.timeView = timeView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms left gives 3725 s, shown as 01:02:05; the hours field grows
            // past two digits from 100 hours on.
            long seconds = millisUntilFinished / 1000L;
            timeView.setText(String.format("距结束 %02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }

        @Override
        public void onFinish() {
            timeView.setText("活动已结束");
        }
    }
}
