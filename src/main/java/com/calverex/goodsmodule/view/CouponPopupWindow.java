/*
 * Shows a popup anchored at the bottom of the screen, 60% of the screen tall, with two coupon
 * lists: coupons still to be received and coupons already received. setCoupons stores both lists
 * from the goods details bean. refreshLists then rebuilds each display list as a title row
 * followed by its coupons and reloads both adapters. Tapping an unreceived coupon records its id
 * in selectedCouponId and reports it through CouponSelectListener. A later markReceivedCoupon call
 * moves the coupon with that id from the receive list to the use list and redraws. The selected
 * flag on a ListBean marks a coupon, or a list's title row, as belonging to the received side.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BasePopupWindow;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.CouponBean.ListBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.goodsmodule.R;

import java.util.ArrayList;
import java.util.List;

public final class CouponPopupWindow extends BasePopupWindow implements OnClickListener {
    public TextView closeButton;
    private CouponSelectListener couponListener;
    public RecyclerView receiveRecyclerView;
    private CouponAdapter receiveAdapter;
    /**
     * Rebuilt on every refreshLists call: the 可领优惠券 title row followed by receiveCoupons.
     */
    private List<ListBean> receiveDisplayList;
    private List<ListBean> receiveCoupons;
    /**
     * Id of the last unreceived coupon tapped; markReceivedCoupon searches receiveCoupons for it.
     */
    private int selectedCouponId;
    private RecyclerView useRecyclerView;
    private CouponAdapter useAdapter;
    private List<ListBean> useCoupons;
    /**
     * Rebuilt on every refreshLists call: the selected 已领优惠券 title row followed by useCoupons.
     */
    private List<ListBean> useDisplayList;

    /**
     * Renders one display list whose index 0 is a title row; when the title row is the only item,
     * a second empty-state row is shown below it.
     */
    final class CouponAdapter extends BaseListAdapter<ListBean> {
        /**
         * 16 keeps the title type apart from the types 0 (empty state) and 1 (coupon) returned by
         * getItemViewType.
         */
        private int titleViewType;

        public final class CouponViewHolder extends BaseViewHolder implements OnClickListener {
            public TextView conditionText;
            public TextView nameText;
            public TextView timeText;
            public TextView discountText;
            public TextView useButton;
            public View itemView;

            public CouponViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.discountText = (TextView) itemView.findViewById(R.id.tv_discount);
                this.conditionText = (TextView) itemView.findViewById(R.id.tv_condition);
                this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
                this.timeText = (TextView) itemView.findViewById(R.id.tv_time);
                this.useButton = (TextView) itemView.findViewById(R.id.btn);
                this.useButton.setOnClickListener(this);
            }

            @Override
            public final void onBind(int i) {
                // Position i indexes items directly; position 0 is always the title type, so this
                // holder never binds the title row.
                ListBean listBean = (ListBean) CouponAdapter.this.items.get(i);
                if (listBean.getType() == 1) {
                    // Fixed-amount coupon: a "¥" prefix at 14sp and the last three characters at
                    // 16sp; a shorter discount text puts all of it after the prefix at 16sp.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥" + listBean.getDiscount());
                    // AbsoluteSizeSpan with true measures the size in dp, and flag 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, 33);
                    // For discount "100" the text "¥100" has length 4, so the 16sp span covers
                    // indices 1 to 4; for "1000" it covers 2 to 5, and the first digit keeps the
                    // view's own size.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), Math.max(1, spannableStringBuilder.length() - 3), spannableStringBuilder.length(), 33);
                    this.discountText.setText(spannableStringBuilder);
                } else {
                    // Any type other than 1 shows the discount as a rate followed by 折.
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(listBean.getDiscount() + "折");
                    // For discount "8.5" the text "8.5折" has length 4, so only the 折 at index 3
                    // gets the 14sp span.
                    spannableStringBuilder2.setSpan(new AbsoluteSizeSpan(14, true), spannableStringBuilder2.length() - 1, spannableStringBuilder2.length(), 33);
                    this.discountText.setText(spannableStringBuilder2);
                }
                this.conditionText.setText("满" + listBean.getCondition() + "使用");
                this.nameText.setText(listBean.getName());
                this.timeText.setText(listBean.getIndateData());
                // Received coupons are checked first, so one with zero stock still shows 立即使用; the
                // 抢光了 label applies only to unreceived coupons.
                if (listBean.isSelected()) {
                    this.useButton.setBackgroundResource(R.drawable.goods_red_storke_circle_bg);
                    this.useButton.setText("立即使用");
                    this.useButton.setTextColor(CouponAdapter.this.context.getResources().getColor(R.color.del));
                    return;
                } else if (listBean.getStock() == 0) {
                    this.useButton.setBackgroundResource(R.drawable.goods_red_storke_circle_bg);
                    this.useButton.setText("抢光了");
                    this.useButton.setTextColor(CouponAdapter.this.context.getResources().getColor(R.color.del));
                    return;
                } else {
                    // Only unreceived coupons with a stock other than zero get the filled
                    // background and 立即领取.
                    this.useButton.setBackgroundResource(R.drawable.goods_red_circle_bg);
                    this.useButton.setText("立即领取");
                    this.useButton.setTextColor(CouponAdapter.this.context.getResources().getColor(R.color.white));
                    return;
                }
            }

            @Override
            public final void onClick(View view) {
                // The position is read at tap time, so it matches whatever item is bound to this
                // row now.
                int adapterPosition = getAdapterPosition();
                ListBean listBean = (ListBean) CouponAdapter.this.items.get(adapterPosition);
                // With no listener set, a tap does nothing, even for received coupons.
                if (CouponPopupWindow.this.couponListener != null) {
                    if (listBean.isSelected()) {
                        // A received coupon opens GoodsListActivity with the coupon's id.
                        GoodsListActivity.start(CouponAdapter.this.context, listBean.getId());
                    } else {
                        // No list changes here; the id is kept so that markReceivedCoupon can move
                        // the coupon later.
                        CouponPopupWindow.this.selectedCouponId = listBean.getId();
                        CouponPopupWindow.this.couponListener.onReceiveCoupon(CouponPopupWindow.this.selectedCouponId);
                    }
                }
            }
        }

        /**
         * Shown at position 1 when the list holds only its title row.
         */
        public final class EmptyCouponViewHolder extends BaseViewHolder {
            private TextView emptyText;

            public EmptyCouponViewHolder(View view) {
                super(view);
                this.emptyText = (TextView) view;
            }

            @Override
            public final void onBind(int i) {
                // Item 0 is the title row, and refreshLists sets selected only on the use list's
                // title, so the text tells the two empty lists apart.
                this.emptyText.setText(((ListBean) CouponAdapter.this.items.get(0)).isSelected() ? "暂无可用优惠券" : "暂无可领优惠券");
            }
        }

        public final class TitleViewHolder extends BaseViewHolder {
            public TextView titleText;

            public TitleViewHolder(View view) {
                super(view);
                this.titleText = (TextView) view;
            }

            @Override
            public final void onBind(int i) {
                this.titleText.setText(((ListBean) CouponAdapter.this.items.get(i)).getTitle());
            }
        }

        public CouponAdapter(Context context) {
            super(context);
            this.titleViewType = 16;
        }

        /**
         * With the title plus 3 coupons the count is 4; with only the title it is 2.
         */
        @Override
        public final int getItemCount() {
            // A list holding only its title row gets an extra empty-state row
            return (this.items == null || this.items.size() == 1) ? 2 : this.items.size();
        }

        @Override
        public final int getItemViewType(int i) {
            if (i == 0) {
                return this.titleViewType;
            }
            // With items holding only a titled header, position 1 gets type 0; with header plus
            // coupons, every position after 0 gets type 1.
            return (this.items.size() != 1 || TextUtils.isEmpty(((ListBean) this.items.get(0)).getTitle())) ? 1 : 0;
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (i == this.titleViewType) {
                return new TitleViewHolder(this.inflater.inflate(R.layout.goods_coupon_title_item_layout, viewGroup, false));
            } else if (i == 0) {
                return new EmptyCouponViewHolder(this.inflater.inflate(R.layout.goods_coupon_none_layout, viewGroup, false));
            } else {
                return new CouponViewHolder(this.inflater.inflate(R.layout.goods_details_coupon_item_layout, viewGroup, false));
            }
        }

        @Override
        public final void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Dispatches by holder class rather than view type; each holder's onBind reads its own
            // item from items.
            if (viewHolder instanceof TitleViewHolder) {
                ((TitleViewHolder) viewHolder).onBind(i);
            } else if (viewHolder instanceof CouponViewHolder) {
                ((CouponViewHolder) viewHolder).onBind(i);
            } else {
                ((EmptyCouponViewHolder) viewHolder).onBind(i);
            }
        }
    }

    public interface CouponSelectListener {
        void onReceiveCoupon(int i);
    }

    public CouponPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_coupon_pop_layout;
    }

    @Override
    protected final int getHeight() {
        // With App.screenHeight at 1920 the popup is 1152 pixels tall; the cast drops any
        // fraction.
        return (int) (((double) App.screenHeight) * 0.6d);
    }

    @Override
    protected final void initContent(View view) {
        this.closeButton = (TextView) view.findViewById(R.id.tv_close);
        this.closeButton.setOnClickListener(this);
        this.receiveRecyclerView = (RecyclerView) view.findViewById(R.id.receive_rv);
        this.receiveRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // Nested scrolling is turned off on both lists.
        this.receiveRecyclerView.setNestedScrollingEnabled(false);
        this.useRecyclerView = (RecyclerView) view.findViewById(R.id.use_rv);
        this.useRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.useRecyclerView.setNestedScrollingEnabled(false);
        // Each list gets its own adapter; refreshLists clears and fills both, so setCoupons relies
        // on them already existing.
        this.receiveAdapter = new CouponAdapter(this.context);
        this.useAdapter = new CouponAdapter(this.context);
        this.receiveRecyclerView.setAdapter(this.receiveAdapter);
        this.useRecyclerView.setAdapter(this.useAdapter);
        this.popupWindow.setAnimationStyle(R.style.popupUpAndDownAnim);
    }

    public final void show(View view) {
        // Does nothing when popupWindow is null; the background is dimmed only after the popup is
        // shown.
        if (this.popupWindow != null) {
            this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            dimBackground();
        }
    }

    public final void setCouponListener(CouponSelectListener couponSelectListener) {
        this.couponListener = couponSelectListener;
    }

    /**
     * Only the close button registers this listener, so any click that reaches here dismisses the
     * popup.
     */
    @Override
    public final void onClick(View v) {
        dismiss();
    }

    public final void setCoupons(GoodsDetailsBean.CouponBean couponBean) {
        // The lists are kept by reference, so markReceivedCoupon changes the same list objects
        // that getReceive and getUse returned.
        this.receiveCoupons = couponBean.getReceive();
        this.useCoupons = couponBean.getUse();
        refreshLists();
    }

    private void refreshLists() {
        this.receiveDisplayList = new ArrayList();
        // Fresh display lists are built on each call rather than edited in place.
        this.useDisplayList = new ArrayList();
        // Coupons already received are flagged as selected
        for (int i = 0; i < this.useCoupons.size(); i++) {
            ((ListBean) this.useCoupons.get(i)).setSelected(true);
        }
        // Title rows are plain ListBean objects with only a title set; the adapter renders index 0
        // as a title.
        ListBean listBean = new ListBean();
        listBean.setTitle("可领优惠券");
        this.receiveDisplayList.add(listBean);
        this.receiveDisplayList.addAll(this.receiveCoupons);
        listBean = new ListBean();
        listBean.setTitle("已领优惠券");
        // Setting selected on this title is what makes the use list's empty state read 暂无可用优惠券.
        listBean.setSelected(true);
        this.useDisplayList.add(listBean);
        this.useDisplayList.addAll(this.useCoupons);
        // Clearing before appending replaces each adapter's content instead of adding to it.
        this.useAdapter.clearItems();
        this.useAdapter.appendItems(this.useDisplayList);
        this.receiveAdapter.clearItems();
        this.receiveAdapter.appendItems(this.receiveDisplayList);
    }

    public final void markReceivedCoupon() {
        // Moves each coupon whose id equals selectedCouponId from receiveCoupons to the end of
        // useCoupons, flagged as received.
        for (int i = 0; i < this.receiveCoupons.size(); i++) {
            ListBean listBean = (ListBean) this.receiveCoupons.get(i);
            if (listBean.getId() == this.selectedCouponId) {
                listBean.setSelected(true);
                this.useCoupons.add(listBean);
                this.receiveCoupons.remove(i);
            }
        }
        // Rebuilds both display lists so the moved coupon appears under the received title.
        refreshLists();
    }

    /**
     * Returns the list held here, which markReceivedCoupon shrinks.
     */
    public final List<ListBean> getReceiveCoupons() {
        return this.receiveCoupons;
    }
}
