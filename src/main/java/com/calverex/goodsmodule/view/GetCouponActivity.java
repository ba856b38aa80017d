/*
 * Lists claimable coupons page by page in a pull-to-refresh list, and lets the user claim a coupon
 * or open GoodsListActivity for it. Each page is requested from GoodsRepository with the current
 * page number, and showCoupons appends the returned page, settles the refresh or load-more state
 * and advances the counter. Refresh clears the list and starts again from page 1, while load-more
 * asks for the next page. Each row picks one of three looks from the coupon's claimed flag and
 * stock, and tags its button with receiveType or useType so the click handler knows whether to
 * claim or browse. When launched from the splash screen, back goes to the home route instead of
 * the previous screen.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.GoodsRepository;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GetCouponActivity extends BaseActivity {

    /**
     * Button tag values read back in onClick: receiveType starts a claim request, and useType
     * opens the goods list for the coupon.
     */
    private int receiveType = 1;
    private int useType = 2;
    CouponAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * True only until the first loadData call, which shows the full loading layout; every later
     * call shows a dialog instead.
     */
    private boolean firstLoad = true;
    public RecyclerView recyclerView;
    /**
     * Intent extra key written by startWithFlag and read back in initView.
     */
    public static String fromSplashExtra = "form_splash";
    /**
     * Read from the intent in initView; decides whether back and the toolbar back button go to the
     * home route.
     */
    private boolean fromSplash;

    // Appends a loaded page of coupons and updates the refresh state
    static void showCoupons(GetCouponActivity activity, CouponBean bean) {
        PageBean pageBean = bean.getPage();
        if (activity.page == 1) {
            activity.refreshLayout.finishRefresh();
            activity.refreshLayout.setNoMoreData(false);
        } else {
            if (activity.page > pageBean.getLastPage()) {
                ToastUtils.showLong(activity.getStringRes(R.string.no_more_data));
                activity.refreshLayout.setNoMoreData(true);
            }
            activity.refreshLayout.finishLoadMore();
        }
        activity.adapter.appendItems(bean.getList());
        activity.page++;
    }

    public static void start(Context context) {
        startWithFlag(context, false);
    }

    /**
     * Both entry points go through here; the flag travels as a boolean extra under
     * fromSplashExtra.
     */
    public static void startWithFlag(Context context, boolean fromSplash) {
        Intent intent = new Intent(context, GetCouponActivity.class);
        intent.putExtra(fromSplashExtra, fromSplash);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        fromSplash = getIntent().getBooleanExtra(fromSplashExtra, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_get_coupon_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        // The activity itself receives both the refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is an inner class, so its rows read the activity's tag values, loading
        // dialog and context directly.
        adapter = new CouponAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Next page number to request. It starts at 1 and is reset to 1 only in onRefresh.
     */
    int page = 1;

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting page and clearing items before the request makes the response arrive as page 1
        // in showCoupons, which ends the refresh rather than load-more.
        page = 1;
        adapter.clearItems();
        loadCoupons();
    }


    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Requests page as already advanced by the previous showCoupons, so no increment is needed
        // here.
        loadCoupons();
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void loadData() {
        if (firstLoad) {
            loadingLayout.showLoading();
            firstLoad = false;
        } else {
            showLoadingDialog();
        }
        loadCoupons();
    }

    private void loadCoupons() {
        // The page number is sent as a decimal string.
        GoodsRepository.getInstance().getCoupons(page + "", new GetCouponCallback(this));
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void back(View v) {
        // From the splash screen the toolbar back opens the home route; otherwise the base
        // behaviour applies.
        if (fromSplash) {
            goHome();
        } else {
            super.back(v);
        }
    }

    /**
     * Navigates to the home route, then finishes so this screen does not stay behind it.
     */
    private void goHome() {
        ARouter.getInstance()
                .build("/main/home")
                .navigation();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (fromSplash) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    final class CouponAdapter extends BaseListAdapter<CouponBean.ListBean> {

        final GetCouponActivity activity = GetCouponActivity.this;

        public CouponAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getEmptyCount() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 gets a coupon row; any other view type gets the no-data placeholder.
            return viewType == 1 ? new CouponViewHolder(inflater.inflate(R.layout.goods_coupon_item_layout, parent, false)) :
                    new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Placeholder rows need no binding, so only coupon rows are passed their position.
            if (holder instanceof CouponViewHolder)
                ((CouponViewHolder) holder).onBind(position);
        }

        /**
         * Binds one coupon row and handles its button; every view is looked up once in the
         * constructor and reused on each bind.
         */
        public final class CouponViewHolder extends BaseViewHolder implements View.OnClickListener {

            final CouponAdapter adapter = CouponAdapter.this;

            public TextView actionButton;
            public View itemView;
            public TextView nameView;
            public TextView discountView;
            public TextView timeView;
            public TextView conditionView;
            public TextView loseView;
            public TextView endTimeView;
            public ImageView labelView;
            public ProgressBar progressBar;

            public CouponViewHolder(View v) {
                super(v);
                itemView = v;
                nameView = v.findViewById(R.id.tv_name);
                discountView = v.findViewById(R.id.tv_discount);
                conditionView = v.findViewById(R.id.tv_condition);
                timeView = v.findViewById(R.id.tv_time);
                endTimeView = v.findViewById(R.id.tv_end_time);
                labelView = v.findViewById(R.id.iv_lab);
                loseView = v.findViewById(R.id.tv_lose);
                progressBar = v.findViewById(R.id.progress);
                actionButton = v.findViewById(R.id.btn);
                // The holder is its own click listener, so onClick can read the current adapter
                // position.
                actionButton.setOnClickListener(this);
            }

            @Override
            public void onBind(int position) {
                CouponBean.ListBean item = items.get(position);
                // Colours are reset on every bind because the out-of-stock branch changes them,
                // and a recycled row would otherwise keep them.
                discountView.setTextColor(getColorRes(R.color.del));
                conditionView.setTextColor(getColorRes(R.color.del));
                // Three looks: already claimed, in stock and claimable, or out of stock. Only the
                // claimable look tags the button with receiveType; the other two tag it with
                // useType.
                if (item.isSelected()) {
                    //已领取
                    loseView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setImageResource(R.mipmap.label_list_receive);
                    itemView.setBackgroundResource(R.mipmap.img_coupon_receive);
                    actionButton.setBackgroundResource(R.drawable.goods_red_storke_circle_bg);
                    actionButton.setTextColor(getColorRes(R.color.del));
                    actionButton.setText("立即使用");
                    actionButton.setTag(useType);
                } else {
                    if (item.getStock() > 0) {
                        //有库存
                        labelView.setVisibility(View.GONE);
                        loseView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        itemView.setBackgroundResource(R.mipmap.img_coupon_effective);
                        actionButton.setBackgroundResource(R.drawable.red_gradient_circle);
                        actionButton.setTextColor(getColorRes(R.color.white));
                        actionButton.setText("立即领取");
                        actionButton.setTag(receiveType);
                    } else {
                        //无库存
                        loseView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        labelView.setVisibility(View.VISIBLE);
                        labelView.setImageResource(R.mipmap.label_list_empty);
                        itemView.setBackgroundResource(R.mipmap.img_coupon_empty);
                        discountView.setTextColor(getColorRes(R.color.weight_color));
                        conditionView.setTextColor(getColorRes(R.color.sub_content_color));
                        actionButton.setBackgroundResource(R.drawable.goods_red_storke_circle_bg);
                        actionButton.setTextColor(getColorRes(R.color.del));
                        actionButton.setText("去逛逛");
                        actionButton.setTag(useType);
                    }
                }
                nameView.setText(item.getName());
                // Type 1 puts a currency sign before the amount, and type 2 puts a unit character
                // after it; in each case only that one symbol character is sized to 14dp. Any
                // other type leaves the discount text as the recycled row last had it.
                switch (item.getType()) {
                    case 1:
                        String str = "¥" + item.getDiscount();
                        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                        AbsoluteSizeSpan spSize = new AbsoluteSizeSpan(14, true);
                        ssb.setSpan(spSize, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        discountView.setText(ssb);
                        break;

                    case 2:
                        String str1 = item.getDiscount() + "折";
                        SpannableStringBuilder ssb1 = new SpannableStringBuilder(str1);
                        AbsoluteSizeSpan spSize1 = new AbsoluteSizeSpan(14, true);
                        ssb1.setSpan(spSize1, ssb1.length() - 1, ssb1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        discountView.setText(ssb1);
                        break;
                }
                timeView.setText("有效期：" + item.getIndateData());
                conditionView.setText("满" + item.getCondition() + "可用");
                int quotaAmount = item.getQuotaAmount();
                int stock = item.getStock();
                // df0 rounds the share to three places with US symbols, so the dot separator
                // parses back through Double.valueOf; df then shows the percentage to one place.
                // Example: quota 3 and stock 1 give 0.6667, then 0.667, then 66.7.
                DecimalFormat df0 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                DecimalFormat df = new DecimalFormat("0.0");
                // This is the claimed share. For example, quota 200 and stock 50 give 0.75. A
                // quota of 0 is shown as nothing claimed.
                float proportion = quotaAmount == 0 ? 0f : (float) ((double) (quotaAmount - stock) / quotaAmount);
                Double proportion1 = Double.valueOf(df0.format(proportion));
                double result = proportion1 * 100;
                String formatData = df.format(result);
                loseView.setText("已抢" + formatData + "%");
                // The bar runs from 0 to the quota and is filled by the claimed count, quota minus
                // stock.
                progressBar.setMax(quotaAmount);
                progressBar.setProgress(quotaAmount - stock);
            }

            @Override
            public void onClick(View v) {
                // The tag set in onBind decides the action, so a claimed or out-of-stock row never
                // starts a claim.
                int type = (int) v.getTag();
                // The position is read at click time, because rows can shift after they were
                // bound.
                int index = getAdapterPosition();
                CouponBean.ListBean bean = items.get(index);
                if (type == receiveType) {
                    showLoadingDialog();
                    // The callback is given this holder, the item and its position.
                    GoodsRepository.getInstance().receiveCoupon(bean.getId(), new CouponExchangeCallback(this, bean, index));
                } else {
                    GoodsListActivity.start(context, bean.getId());
                }
            }
        }
    }
}
