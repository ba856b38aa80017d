/*
 * Shows one category of coupons in a paged, pull-to-refresh list. The category string comes from
 * the fragment arguments and is sent with the page counter to PersonRepository. CouponListCallback
 * brings each page back into onCouponsLoaded, which settles the refresh layout, appends the rows
 * and advances the counter. A refresh resets the counter to 1 and clears the adapter before
 * loading, while load-more reuses the current counter. The inner adapter styles each row by the
 * same category (background, status icon and action button) and then writes the discount text.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;

import java.util.List;

public final class CouponListFragment extends BaseFragment {
    /**
     * Category key. The row binder styles only "used", "invalid" and "valid".
     */
    private String type;
    private RecyclerView recyclerView;
    CouponAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, counted from 1. It moves up only after a successful load.
     */
    int page = 1;

    /**
     * Stores the category in the arguments, where initData reads it back.
     */
    public static CouponListFragment newInstance(String type) {
        CouponListFragment form = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        form.setArguments(bundle);
        return form;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_coupon_fragment_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        type = bundle.getString("type");
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter(getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onLoadMoreRequested() {
        loadCoupons();
    }

    @Override
    protected void onRefreshRequested() {
        page = 1;
        // Items are cleared before the request, so the rows of page 1 are appended to an empty
        // list.
        adapter.clearItems();
        loadCoupons();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
        // Only the first load shows the dialog. onCouponsLoaded and the callback's onError both
        // hide it.
        showLoadingDialog();
        loadCoupons();
    }

    private void loadCoupons() {
        PersonRepository.getInstance().getCoupon(type, page, new CouponListCallback(this));
    }

    /**
     * Called with the result for the page held in this.page. The local page is the server's
     * PageBean, not the counter.
     */
    void onCouponsLoaded(CouponBean couponBean) {
        hideLoadingDialog();
        PageBean page = couponBean.getPage();
        // On the first page this ends the pull-to-refresh and turns load-more back on, which an
        // earlier end of data may have switched off.
        if (this.page == 1) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
        } else {
            // The end of data is found only when a page past the last one is requested. With
            // lastPage 3, pages 1 to 3 load normally and raise the counter to 4. The next
            // load-more sends 4, and because 4 > 3 it shows the toast and turns load-more off.
            if (this.page > page.getLastPage()) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        List<CouponBean.ListBean> lists = couponBean.getList();
        adapter.appendItems(lists);
        // Advanced after every success, including the past-the-end case.
        this.page += 1;
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * List adapter for coupon rows. It reads the fragment's type field to style each row.
     */
    final class CouponAdapter extends BaseListAdapter<CouponBean.ListBean> {
        public CouponAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 gets a coupon row. Any other type gets the no_data placeholder, which
            // onBindViewHolder leaves unbound.
            if (viewType == 1) {
                return new CouponViewHolder(inflater.inflate(R.layout.mine_coupon_item_layout, parent, false));
            } else if (viewType == 0) {
                return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
            }
            return new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CouponViewHolder) {
                CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
                couponViewHolder.onBind(position);
            }
        }

        @Override
        protected int getEmptyCount() {
            return 1;
        }

        /**
         * Holder for one coupon row. A click on its action button opens a goods list for this
         * coupon.
         */
        public final class CouponViewHolder extends BaseViewHolder implements View.OnClickListener {
            public View itemView;
            public TextView priceText;
            public TextView hintText;
            public TextView stateText;
            public TextView timeText;
            public TextView residueTimeText;
            public TextView actionButton;
            public ImageView statusIcon;
            public TextView bottomText;
            public View bottomLine;

            public CouponViewHolder(View view) {
                super(view);
                itemView = view;
                priceText = (TextView) itemView.findViewById(R.id.tv_price);
                hintText = (TextView) itemView.findViewById(R.id.tv_hint);
                stateText = (TextView) itemView.findViewById(R.id.tv_state);
                timeText = (TextView) itemView.findViewById(R.id.tv_time);
                residueTimeText = (TextView) itemView.findViewById(R.id.tv_residue_time);
                actionButton = (TextView) itemView.findViewById(R.id.btn);
                statusIcon = (ImageView) itemView.findViewById(R.id.iv);
                bottomText = (TextView) itemView.findViewById(R.id.tv_bot);
                bottomLine = itemView.findViewById(R.id.bom_line);
                actionButton.setOnClickListener(this);
            }

            @Override
            public void onBind(final int position) {
                CouponBean.ListBean couponBean = items.get(position);
                // These views are hidden first because holders are reused. Only the cases below
                // turn them back on.
                statusIcon.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                // A type other than the three cases leaves the background and the line color as
                // the reused view had them.
                switch (type) {
                    case "used":
                        itemView.setBackground(getDrawable(R.mipmap.img_coupon_top_invalid));
                        statusIcon.setVisibility(View.VISIBLE);
                        bottomLine.setBackgroundColor(getColorRes(R.color.block_line_color));
                        break;
                    case "invalid":
                        itemView.setBackground(getDrawable(R.mipmap.img_coupon_top_invalid));
                        bottomLine.setBackgroundColor(getColorRes(R.color.block_line_color));
                        break;
                    case "valid":
                        // Status 1 gives a gray, disabled button and status 2 a red, enabled one.
                        // The button is made visible for every "valid" row.
                        if (couponBean.getStatus() == 1) {
                            actionButton.setBackgroundResource(R.drawable.gary_circle);
                            actionButton.setEnabled(false);
                        } else if (couponBean.getStatus() == 2) {
                            actionButton.setBackgroundResource(R.drawable.mine_red_circle_bg);
                            actionButton.setEnabled(true);
                        }
                        actionButton.setVisibility(View.VISIBLE);
                        itemView.setBackground(getDrawable(R.mipmap.mine_coupon_unesed_bg));
                        bottomLine.setBackgroundColor(Color.parseColor("#f3d4d4"));
                        break;
                }


                // Type 1 shows an amount such as "¥12.50", with the leading "¥" at 14dp. Other
                // types show a rate with a trailing "折" at 14dp, for example "8.5折". The true
                // argument of AbsoluteSizeSpan makes the size dip-based.
                if (couponBean.getType() == 1) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("¥" + couponBean.getDiscount());
                    builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置字体大小
                    // Shrinks the last three characters, meant for a decimal part. For example
                    // "¥12.50" shrinks ".50". A discount shorter than two characters keeps the
                    // start index at zero.
                    builder.setSpan(new AbsoluteSizeSpan(14, true), Math.max(0, builder.length() - 3), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceText.setText(builder);
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder(couponBean.getDiscount() + "折");
                    builder.setSpan(new AbsoluteSizeSpan(14, true), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceText.setText(builder);
                }
                // Minimum-spend line, with the value of getCondition placed between the fixed
                // characters.
                hintText.setText("满¥" + couponBean.getCondition() + "使用");
                stateText.setText(couponBean.getName());
                timeText.setText(couponBean.getIndateData());
            }

            @Override
            public void onClick(View v) {
                // The position is read with getAdapterPosition at click time, so the id belongs to
                // the row currently shown. The id goes as the string extra "couponId" to the
                // ARouter path "/goods/list".
                String couponId = "" + items.get(getAdapterPosition()).getId();
                ARouter.getInstance().build("/goods/list").withString("couponId", couponId).navigation();
            }
        }
    }
}
