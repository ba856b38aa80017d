/*
 * Shows a product details page: an image and video banner, a price area that changes with the
 * selected SKU's sale type and status, the first review, coupon hints, recommended goods and an
 * HTML description. loadData asks the presenter for details and recommendations. The public
 * methods bindData, showRecommend, showDetailContent, handleIdResult and refreshCoupons take the
 * loaded data. bindData stores the selected SKU and its lists, then updatePriceState rebuilds the
 * price area from that SKU; a countdown ending moves the SKU's status on and rebuilds the area
 * again. The selectedSkus list is shared by the SKU popup, the spec dialog and the cart and order
 * callbacks, and totalCount tracks the summed quantities. The host activity is cast to
 * GoodsDetailsActivity in several places, so it must be that type.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.ConfigBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.bean.VideoBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.RatingBarView;
import com.calverex.common.widget.countdownview.CountdownConfig;
import com.calverex.common.widget.countdownview.CountdownView;
import com.calverex.common.widget.verticalslide.CommodityDetailsScrollView;
import com.calverex.common.widget.verticalslide.PullUpToLoadMore;
import com.calverex.common.widget.verticalslide.ScrollChangedListener;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.BannerPagerAdapter;
import com.calverex.goodsmodule.adapter.ImageAdapter;
import com.calverex.goodsmodule.adapter.RecommendAdapter;
import com.calverex.goodsmodule.adapter.SkuAdapter;
import com.calverex.goodsmodule.adapter.SkuPopupAdapter;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.presenter.GoodsDetailsPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for clicks, countdown ends, scrolling, SKU list changes, spec dialog
 * choices, cart confirmation and coupon receipt, so all those widgets report back to the shared
 * selection state kept here.
 */
public final  class CommodityFragment extends BaseFragment implements View.OnClickListener, CountdownView.OnCountdownEndListener, ScrollChangedListener, SkuPopupAdapter.OnDataChangedListener, GoodsSpecDialog.SpecSelectListener, SkuPopupWindow.OnCartConfirmListener, CouponPopupWindow.CouponSelectListener {


    private View priceLine;

    private RelativeLayout adContainer;
    private LinearLayout priceContainer;
    private TextView singlePriceTv;
    private TextView nameTv;

    private TextView discountTv;
    private RelativeLayout discountRl;
    private TextView discountTv1;
    private TextView discountTv2;
    private TextView detailsCountTv;
    private RelativeLayout selectRl;
    private TextView selectedTv;
    private TextView selectedValueTv;

    private TextView commentTv;
    private TextView allCommentTv;
    private ImageView commentIv;

    private LinearLayout topContainer;
    private RelativeLayout commentContainerRl;
    private LinearLayout webContainer;

    /**
     * Lower scroll view that holds the description; it is padded by the activity's top bar height
     * in initView, and its scroll events go to a separate video scroll listener.
     */
    CommodityDetailsScrollView moreScrollView;

    private PullUpToLoadMore loadMoreView;

    /**
     * Creates the fragment with an empty argument bundle; all data arrives later through the
     * presenter and bindData.
     */
    public static CommodityFragment newInstance() {
        Bundle bundle = new Bundle();
        CommodityFragment fragment = new CommodityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_commodity_fragment;
    }

    private CommodityDetailsScrollView topScroll;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The config is read here, before initView, which uses its alias for the market price
        // label.
        config = App.getConfig();
    }

    @Override
    protected void initView(View root) {

        // Scroll changes of the upper part are forwarded through onScrollChanged to
        // positionListener.
        topScroll = (CommodityDetailsScrollView) root.findViewById(R.id.top);
        topScroll.setIScrollChangedListener(this);

        // Spacer at the top whose height is set to the status bar height, so content starts below
        // the status bar.
        View view = root.findViewById(R.id.top_view);
        int width = DensityUtils.getStatusBarHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width;
        view.setLayoutParams(params);
        adPager = (ViewPager) root.findViewById(R.id.commodity_ad_vp);
        mapRecycler = (RecyclerView) root.findViewById(R.id.commodity_details_map_rv);
        mapContainer = (FrameLayout) root.findViewById(R.id.map_container);

        indicatorTv = (TextView) root.findViewById(R.id.commodity_indicator_tv);
        adContainer = (RelativeLayout) root.findViewById(R.id.commodity_ad_rl);
        priceContainer = (LinearLayout) root.findViewById(R.id.price_container);
        priceLine = root.findViewById(R.id.view);

        singlePriceTv = (TextView) root.findViewById(R.id.single_price_tv);
        nameTv = (TextView) root.findViewById(R.id.name_tv);
        detailsCountTv = (TextView) root.findViewById(R.id.details_count_tv);
        resaleTv = (TextView) root.findViewById(R.id.resale_tv);
        // Label text is the configured market-price alias followed by a colon.
        resaleTv.setText(config.getAlias().getMarketPrice() + ":");
        resalePriceTv = (TextView) root.findViewById(R.id.resale_price_tv);

        state1Container = root.findViewById(R.id.state1_container);
        stateTv1 = (TextView) root.findViewById(R.id.state_tv1);
        statePriceTv1 = (TextView) root.findViewById(R.id.state_price_tv1);
        stateTimeTv1 = (TextView) root.findViewById(R.id.state_time_tv1);

        state2Container = root.findViewById(R.id.state2_container);
        stateTv2 = (TextView) root.findViewById(R.id.state_tv2);
        statePriceTv2 = (TextView) root.findViewById(R.id.state_price_tv2);
        statePriceTv2.setTextSize(12);

        state3Container = root.findViewById(R.id.state3_container);
        state3Container.setOnClickListener(this);
        stateTv3 = (TextView) root.findViewById(R.id.state_tv3);
        statePriceTv3 = (TextView) root.findViewById(R.id.state_price_tv3);

        stateBac = root.findViewById(R.id.state_bac);

        // All state rows start hidden; only the active presale branch of updatePriceState shows
        // them.
        state1Container.setVisibility(View.GONE);
        state2Container.setVisibility(View.GONE);
        state3Container.setVisibility(View.GONE);
        stateBac.setVisibility(View.GONE);

        selectedTv = (TextView) root.findViewById(R.id.fragment_commodity_selected);
        selectedValueTv = (TextView) root.findViewById(R.id.fragment_commodity_selected_tv);
        selectRl = (RelativeLayout) root.findViewById(R.id.fragment_commodity_select_rl);
        selectRl.setOnClickListener(this);
        specBac = root.findViewById(R.id.spec_bac);

        discountTv = (TextView) root.findViewById(R.id.fragment_commodity_discount);
        discountTv1 = (TextView) root.findViewById(R.id.discount_tv1);
        discountTv2 = (TextView) root.findViewById(R.id.discount_tv2);
        discountRl = (RelativeLayout) root.findViewById(R.id.fragment_commodity_discount_rl);
        discountRl.setOnClickListener(this);

        commentTv = (TextView) root.findViewById(R.id.comment_tv);
        allCommentTv = (TextView) root.findViewById(R.id.all_comment_tv);
        commentIv = (ImageView) root.findViewById(R.id.comment_iv);
        commentRl = (RelativeLayout) root.findViewById(R.id.commodity_comment_rl);
        commentRl.setOnClickListener(this);

        commentAvatar = (CircleImageView) root.findViewById(R.id.comment_portrait_iv);
        commentName = (TextView) root.findViewById(R.id.comment_name_tv);
        ratingBar = (RatingBarView) root.findViewById(R.id.comment_star_view);
        commentState = (TextView) root.findViewById(R.id.comment_state_tv);
        commentTime = (TextView) root.findViewById(R.id.comment_time_tv);
        commentHeadRl = (RelativeLayout) root.findViewById(R.id.comment_head_rl);
        commentContent = (TextView) root.findViewById(R.id.comment_content_tv);
        commentPictureRv = (RecyclerView) root.findViewById(R.id.comment_picture_rv);

        // One image adapter is reused; bindData clears and refills it for each review.
        imageAdapter = new ImageAdapter(getContext());
        commentPictureRv.setAdapter(imageAdapter);

        commentSpecTv = (TextView) root.findViewById(R.id.comment_sepc_tv);
        commentContainerRl = (RelativeLayout) root.findViewById(R.id.comment_container_rl);
        recommendRv = (RecyclerView) root.findViewById(R.id.recommend_rv);
        // Recommendations show three per row; nested scrolling is turned off so the grid scrolls
        // with the outer scroll view.
        recommendRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendAdapter = new RecommendAdapter(getContext());
        recommendAdapter.setListener(new GoodsItemClickListener(this));

        recommendRv.setAdapter(recommendAdapter);
        recommendRv.setNestedScrollingEnabled(false);
        topContainer = (LinearLayout) root.findViewById(R.id.top_container);
        webContainer = (LinearLayout) root.findViewById(R.id.web_container);
        videoPlayer = (JZVideoPlayerStandard) root.findViewById(R.id.details_video);
        loadMoreView = (PullUpToLoadMore) root.findViewById(R.id.container);
        moreScrollView = (CommodityDetailsScrollView) root.findViewById(R.id.scroll_more);
        // The padding keeps the description below the activity's top bar; this cast needs the host
        // to be GoodsDetailsActivity.
        moreScrollView.setPadding(0, ((GoodsDetailsActivity) getActivity()).getTopBarHeight(), 0, 0);

        // The WebView is created in code and added to its container, so onDestroy can remove and
        // destroy it.
        webView = new WebView(getContext());
        webContainer.addView(webView);
        webView.setWebViewClient(new DetailWebViewClient(this));

        mapRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        skuAdapter = new SkuAdapter(getContext());
        skuAdapter.setListener(this);
        mapRecycler.setAdapter(skuAdapter);

        specDialog = new GoodsSpecDialog(getContext());
        specDialog.setSpecSelectListener(this);
        skuPopup = new SkuPopupWindow(getContext());
        skuPopup.setChangeListener(this);
        skuPopup.setCartConfirmListener(this);

        // Makes the banner area square: its height is set to the screen width.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenWidth(getContext());
        adContainer.setLayoutParams(layoutParams);


        // Despite its name this field holds the coupon popup window, which reports receipt back
        // through onReceiveCoupon.
        couponPresenter = new CouponPopupWindow(getContext());
        couponPresenter.setCouponListener(this);
        moreScrollView.setIScrollChangedListener(new CommodityVideoScrollListener(this));

    }

    private GoodsDetailsPresenter presenter;

    /**
     * Must be called before loadData; without a presenter loadData does nothing, and the other
     * methods that use it would throw.
     */
    public void setPresenter(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected View getLoadingTarget() {
        // The pull-up container is the view that the base class uses as the loading target.
        return loadMoreView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers actionListener with the host activity; the field is set at construction, so it
        // is already non-null when onAttach runs.
        if (getActivity() != null) {
            ((GoodsDetailsActivity) getActivity()).setActionListener(actionListener);
        }
    }

    GoodsDetailsActivity.ActionListener actionListener = new ExpandStateListener(this);

    @Override
    protected void loadData() {
        // Requests the details and the recommended goods.
        if (presenter != null) {
            presenter.loadDetails();
            presenter.loadRecommendGoods();
        }
    }


    @Override
    protected void onViewClick(View view) {

        int id = view.getId();
        // Both the spec row and the third state row open the spec dialog in multi-select mode;
        // other ids open reviews, the coupon popup, the spec dialog, or the SKU popup with the
        // current selection.
        if (id != R.id.fragment_commodity_select_rl && id != R.id.state3_container) {
            if (id == R.id.commodity_comment_rl) {
                ((GoodsDetailsActivity) getActivity()).showEvaluate();
            } else if (id == R.id.fragment_commodity_discount_rl) {
                couponPresenter.show(view);
            } else if (id == R.id.tv_add_car) {
                specDialog.show(view);
            } else if (id == R.id.tv_check_list) {
                skuPopup.setSkuList(selectedSkus);
                skuPopup.show(view);
            }
        } else {
            // onConfirm reads this flag to choose between adding every selected SKU to the cart
            // and ordering the first one.
            multiSelect = true;
            specDialog.show(view);
        }

    }

    /**
     * Data of the last bindData call, used again by updatePriceState and onCountdownEnd.
     */
    GoodsDetailsBean goodsDetails;
    private List<SkuBean> skuList;
    private List<SpecBean> specList;
    private SkuBean selectedSku;

    private ViewPager adPager;
    TextView indicatorTv;

    private ExtBean extInfo;

    private View state1Container;
    private TextView stateTv1;
    private TextView statePriceTv1;
    private TextView stateTimeTv1;

    private View state2Container;
    private TextView stateTv2;
    private TextView statePriceTv2;

    private View state3Container;
    private TextView stateTv3;
    private TextView statePriceTv3;

    private View stateBac;
    private View specBac;
    private TextView resalePriceTv;
    private TextView resaleTv;

    public void bindData(GoodsDetailsBean details, SkuBean skuBean, List<SkuBean> skuList, List<SpecBean> specList) {
        // The selected SKU must be non-null; its spec text is shown at once and updatePriceState
        // reads it further.
        selectedSku = skuBean;
        topContainer.setVisibility(View.VISIBLE);
        goodsDetails = details;
        this.skuList = skuList;
        this.specList = specList;
        selectedValueTv.setText(selectedSku.getSpec());

        VideoBean videoBean = details.getMainVideo();
        List<String> images = details.getImgs();
        BannerPagerAdapter adapter = new BannerPagerAdapter(getContext(), images, videoBean);
        adPager.setAdapter(adapter);
        adapter.setListener(new ImageClickListener(this));
        // The banner counter starts at page one of the image count, for example "1/5" for five
        // images, and the page listener updates it.
        indicatorTv.setText("1/" + images.size());
        adPager.addOnPageChangeListener(new ImageCounterListener(this, images, adapter));


        // The SKU list is filled only on the first bind; later binds after a SKU switch reuse the
        // existing items and just move the selection.
        if (skuAdapter.getItemCount() == 0) {
            skuAdapter.appendItems(this.skuList);
        }
        skuAdapter.select(selectedSku);
        updatePriceState();

        // 评论

        List<GoodsEvaluateBean.ListBean> evaluateList = goodsDetails.getComment();

        // Only the first review entry is shown, and its total gives the review count in the
        // header.
        if (evaluateList != null && evaluateList.size() != 0) {
            commentTv.setText("评论(" + evaluateList.get(0).getTotal() + ")");
            allCommentTv.setVisibility(View.VISIBLE);
            commentIv.setSelected(true);
            commentContainerRl.setVisibility(View.VISIBLE);

            GoodsEvaluateBean.ListBean bean = evaluateList.get(0);

            // An empty avatar string shows the default portrait drawable; otherwise the URL is
            // loaded with a suffix appended.
            if ("".equals(bean.getAvatar())) {
                commentAvatar.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.mine_photo));
            } else {
                ImageLoader.getInstance().loadImage(bean.getAvatar() + "!160px", commentAvatar);
            }
            commentName.setText(bean.getNickname());
            ratingBar.setClickable(false);

            // Rank 1, 2 and 3 pick the label text and star drawable; any other rank keeps the
            // previous label and drawable. Rank then sets both the star count and the filled
            // stars, so rank 2 shows two filled stars out of two.
            int rank = bean.getRank();
            switch (rank) {
                case 1:
                    commentState.setText("差评");
                    ratingBar.setStarFillDrawable(getContext().getResources().getDrawable(R.mipmap.icon_details_difference));
                    break;
                case 2:
                    commentState.setText("中评");
                    ratingBar.setStar(rank, false);
                    ratingBar.setStarFillDrawable(getContext().getResources().getDrawable(R.mipmap.icon_details_praise));
                    break;
                case 3:
                    commentState.setText("好评");
                    ratingBar.setStar(rank, false);
                    ratingBar.setStarFillDrawable(getContext().getResources().getDrawable(R.mipmap.icon_details_praise));
                    break;
            }
            ratingBar.setStarCount(rank);
            ratingBar.setStar(rank, false);
            commentTime.setText(bean.getCreatedAt());
            // A null or empty review text is replaced by a fixed placeholder message.
            if (bean.getContent() == null || "".equals(bean.getContent())) {
                commentContent.setText("此用户暂未填写评论!");
            } else {
                commentContent.setText(bean.getContent());
            }

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            commentPictureRv.setLayoutManager(layoutManager);
            commentSpecTv.setText("已选: " + bean.getSpec());

            imageAdapter.clearItems();
            imageAdapter.appendItems(bean.getImages());

        } else {
            commentContainerRl.setVisibility(View.GONE);
            commentTv.setText("暂无评论");
            allCommentTv.setVisibility(View.GONE);
            commentIv.setSelected(false);
        }

        List<CouponBean.ListBean> couponList = new ArrayList<>();

        // Only the received coupons feed the two inline hints; the popup gets the whole coupon
        // object with both lists.
        GoodsDetailsBean.CouponBean coupon = goodsDetails.getCoupon();

        List<CouponBean.ListBean> receiveCoupons = coupon.getReceive();
        List<CouponBean.ListBean> unreceiveCoupons = coupon.getUse();

        couponList.addAll(receiveCoupons);
        couponList.addAll(unreceiveCoupons);

        bindCoupons(receiveCoupons);
        couponPresenter.setCoupons(coupon);

        // The dialog gets the selected SKU before bindData so it can start on that choice.
        specDialog.setSelectedSku(selectedSku);
        specDialog.bindData(details, skuList, specList);

        // Scrolls the horizontal SKU list to the selected item, then asks the presenter for the
        // description content.
        mapRecycler.scrollToPosition(skuAdapter.getSelectedPosition());
        presenter.loadDescription();
    }

    private TextView commentContent;
    private TextView commentSpecTv;
    private TextView commentState;
    private TextView commentName;
    private RelativeLayout commentRl;
    private TextView commentTime;
    private CircleImageView commentAvatar;
    private RelativeLayout commentHeadRl;
    private RatingBarView ratingBar;
    private RecyclerView commentPictureRv;
    private ImageAdapter imageAdapter;

    private void bindCoupons(List<CouponBean.ListBean> list) {

        // With no coupons the first hint shows a grey "none to receive" text; otherwise hints use
        // the main color.
        if (list == null || list.size() == 0) {
            discountTv1.setTextColor(getColorRes(R.color.sub_content_color));
            discountTv1.setText(getStringRes(R.string.goods_no_coupon_receive));
            discountTv1.setVisibility(View.VISIBLE);
        } else {
            discountTv1.setTextColor(getColorRes(R.color.main_color));
        }
        // Only the first two coupons are shown, in discountTv1 and discountTv2; any further
        // entries are skipped. With an empty list discountTv2 is left as it was.
        for (int i = 0; list != null && i < list.size(); i++) {

            CouponBean.ListBean bean = list.get(i);
            switch (i) {
                case 0:
                    bindCouponText(discountTv1, bean);
                    break;
                case 1:
                    bindCouponText(discountTv2, bean);
                    break;
            }
        }
    }

    RecommendAdapter recommendAdapter;

    private static void bindCouponText(TextView textView, CouponBean.ListBean bean) {

        // Type 1 is formatted as condition then amount off, for example condition 100 and discount
        // 10 gives "满100减10"; any other type is formatted as condition then discount rate.
        if (bean.getType() == 1) {
            textView.setText("满" + bean.getCondition() + "减" + bean.getDiscount());
        } else {
            textView.setText("满" + bean.getCondition() + "打" + bean.getDiscount() + "折");
        }
        textView.setVisibility(View.VISIBLE);
    }


    GoodsSpecDialog specDialog;

    /**
     * Sum of quantities across selected SKUs; onCartUpdated recomputes it, onConfirm adds to it,
     * and handleIdResult subtracts the quantities it keeps.
     */
    int totalCount = 0;

    private void updatePriceState() {
        // Rebuilds the whole price area for selectedSku; called from bindData and again whenever a
        // countdown ends.
        extInfo = selectedSku.getExtBean();

        nameTv.setText(goodsDetails.getTitle());
        detailsCountTv.setText("销量:" + selectedSku.getSoldCount());
        resalePriceTv.setText("¥ " + selectedSku.getMakerPrice());
        singlePriceTv.setTextColor(getContext().getResources().getColor(R.color.main_color));

        // The span enlarges everything after the currency sign except the last three characters:
        // for "¥128.00" (length 7) it covers indices 1 to 4, so "128" is large and ".00" keeps the
        // default size.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("¥" + selectedSku.getPrice());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(26, true);
        stringBuilder.setSpan(sizeSpan, 1, stringBuilder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        singlePriceTv.setText(stringBuilder);

        // Clears the previous sale layout and hides every state row, so each call starts from the
        // plain price view.
        priceContainer.removeAllViews();

        state1Container.setVisibility(View.GONE);
        state2Container.setVisibility(View.GONE);
        state3Container.setVisibility(View.GONE);
        stateBac.setVisibility(View.GONE);

        View view = null;

        // Sale type strings choose the layout: "1" shows the price line only, "3" presale, "5" and
        // "6" flash sale, "4" order ahead and "2" clearance; any other value keeps the plain
        // price.
        if (selectedSku.getSaleType().equals("1")) {
            priceLine.setVisibility(View.VISIBLE);
        } else if (selectedSku.getSaleType().equals("3")) {//预售
            // Statuses "1" and "3" show the active layout; any other status falls to the foreshow
            // view with a start countdown or date.
            if (extInfo.getStatus().equals("1") || extInfo.getStatus().equals("3")) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_resell_layout, null);
                SpannableStringBuilder builder = new SpannableStringBuilder("预售价:¥" + selectedSku.getPrice());
                AbsoluteSizeSpan spanValue = new AbsoluteSizeSpan(26, true);
                // Enlarges the price digits after the last currency sign: "预售价:¥99.00" has the
                // sign at index 4 and length 10, so the span is 5 to 7, covering "99".
                builder.setSpan(spanValue, builder.toString().lastIndexOf("¥") + 1, builder.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                singlePriceTv.setText(builder);
                TextView priceTv = view.findViewById(R.id.tv_event_price);
                TextView hintTv = view.findViewById(R.id.tv_hint);
                countdownView = view.findViewById(R.id.count_time);
                countdownView.setCanStop(true);
                priceTv.setText("定金:¥" + extInfo.getPrice());
                hintTv.setText("预售");
                hintTv.setVisibility(View.GONE);
                // Appending "000" turns second timestamps into milliseconds; with stop 5000 and
                // now 2000 the countdown runs 3,000,000 ms, fifty minutes.
                Long endTime = Long.valueOf(extInfo.getPresellStopAt() + "000");
                Long nowTime = Long.valueOf(extInfo.getTime() + "000");
                countdownView.start(endTime - nowTime);
                // In active presale the spec row is hidden and the three state rows show the final
                // payment window, the process text and the chosen spec.
                selectRl.setVisibility(View.GONE);
                specBac.setVisibility(View.GONE);
                state1Container.setVisibility(View.VISIBLE);
                state2Container.setVisibility(View.VISIBLE);
                state3Container.setVisibility(View.VISIBLE);
                stateBac.setVisibility(View.VISIBLE);

                stateTv1.setText("尾款");
                statePriceTv1.setText("¥" + extInfo.getFinalPrice());
                // The final payment window is formatted from second timestamps turned into
                // milliseconds the same way.
                String startTime = DateUtils.formatTimestamp(extInfo.getFinalStartAt() + "000", "MM月dd日 HH:mm");
                String endTime1 = DateUtils.formatTimestamp(extInfo.getFinalStopAt() + "000", "MM月dd日 HH:mm");
                stateTimeTv1.setText("(" + startTime + "-" + endTime1 + ")");

                stateTv2.setText("流程");
                statePriceTv2.setText("1.付定金-2.付尾款-3.发货" + extInfo.getDeliverDayTxt());

                statePriceTv3.setText(selectedSku.getSpec());
            } else {
                view = createForeshowView(extInfo.getPrice(), extInfo.getPresellStartAt(), extInfo.getTime());
            }
        } else if (selectedSku.getSaleType().equals("5") || selectedSku.getSaleType().equals("6")) {//秒杀
            // Flash sale uses the same status rule as presale, and its layout is inflated against
            // priceContainer without attaching, since addView attaches it later.
            if (extInfo.getStatus().equals("1") || extInfo.getStatus().equals("3")) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_flash_sale_layout, priceContainer, false);
                TextView priceTv = view.findViewById(R.id.tv_price);
                countdownView = view.findViewById(R.id.count_time);
                countdownView.setCanStop(true);
                priceTv.setText(extInfo.getPrice());
                long endTime = Long.valueOf(extInfo.getEndAt());
                long nowTime = Long.valueOf(extInfo.getTime());
                // Here the difference is taken in seconds and then scaled: an end 3600 seconds
                // after now gives 3,600,000 ms.
                long time = (endTime - nowTime) * 1000;
                countdownView.start(time);
            } else {
                view = createForeshowView(extInfo.getPrice(), extInfo.getStartAt(), extInfo.getTime());
            }
        } else if (selectedSku.getSaleType().equals("4")) {//订购
            if (extInfo.getStatus().equals("1") || extInfo.getStatus().equals("3")) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_reserve_layout, null);
                TextView priceTv = view.findViewById(R.id.tv_price);
                TextView contactTv = view.findViewById(R.id.tv_deliver);
                priceTv.setText("¥" + extInfo.getPrice());
                // A one-character delivery day is zero-padded, so "7" shows as "07"; longer values
                // are shown unchanged.
                if (extInfo.getDeliverDay().length() < 2) {
                    contactTv.setText("0" + extInfo.getDeliverDay());
                } else {
                    contactTv.setText(extInfo.getDeliverDay());
                }

            }
        } else if (selectedSku.getSaleType().equals("2")) {//清仓
            // Clearance overrides the price text only while active; other statuses keep the plain
            // price set above.
            if (extInfo.getStatus().equals("1") || extInfo.getStatus().equals("3")) {
                priceLine.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("清货价:¥" + extInfo.getPrice());
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(24, true);
                // Index 5 is just after the currency sign of the five-character prefix:
                // "清货价:¥35.50" (length 10) enlarges indices 5 to 7, that is "35".
                spannableString.setSpan(sizeSpan1, 5, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                singlePriceTv.setText(spannableString);
            }
        }

        // Only presale, flash sale and active order-ahead branches produce a view to add.
        if (view != null) {
            priceContainer.addView(view);
        }

        // countdownView holds the last countdown inflated, possibly from an earlier call, and the
        // listener is attached to that one.
        if (countdownView != null) {
            countdownView.setOnCountdownEndListener(this);
        }
    }

    /**
     * Builds the not-yet-started layout: start date, price and a title chosen by sale type. It
     * also replaces countdownView with this layout's countdown.
     */
    private View createForeshowView(String price, String startAt, String nowTime) {
        String period = DateUtils.formatTimestamp(startAt + "000", "yyyy.MM.dd");
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.goods_details_foreshow_layout, priceContainer, false);
        TextView titleTv = view2.findViewById(R.id.tv);
        TextView priceTv = view2.findViewById(R.id.price_tv);
        TextView timeTv = view2.findViewById(R.id.time_tv);
        priceTv.setText("¥" + price);
        timeTv.setText(period);
        View view = view2.findViewById(R.id.count_down_container);
        TextView hint = view2.findViewById(R.id.hint_tv);
        countdownView = view2.findViewById(R.id.count_time);
        countdownView.setCanStop(true);
        // Presale shows its price as a deposit; every other sale type labels it an event price.
        if (selectedSku.getSaleType().equals("3")) {
            titleTv.setText("定金");
        } else {
            titleTv.setText("活动价");
        }

        // less than one day (in seconds) before the start: show the countdown instead of the date
        if (Long.valueOf(startAt) - Long.valueOf(nowTime) < 24 * 60 * 60) {
            view.setVisibility(View.VISIBLE);
            timeTv.setVisibility(View.GONE);
            hint.setText("距开始还有");
            // The near-start countdown is blue and shows hours, minutes and seconds without days
            // or milliseconds, which fits a span under one day.
            CountdownConfig.Builder chunkBuilder = new CountdownConfig.Builder();
            chunkBuilder.setColorInfo(new CountdownConfig.ColorInfo().setColor(Integer.valueOf(Color.parseColor("#0066CC"))));
            CountdownConfig countdownConfig = chunkBuilder.setShowDay(Boolean.valueOf(false)).setShowHour(Boolean.valueOf(true)).setShowMinute(true).setShowSecond(true).setShowMillisecond(false).build();
            countdownView.applyConfig(countdownConfig);
            // Both second timestamps gain "000" before subtracting, so 3600 seconds left starts a
            // 3,600,000 ms countdown.
            countdownView.start(Long.valueOf(startAt + "000") - Long.valueOf(nowTime + "000"));
        } else {
            view.setVisibility(View.GONE);
            timeTv.setVisibility(View.VISIBLE);
        }
        return view2;
    }

    /**
     * Set to true by the spec row and the third state row; read by onConfirm.
     */
    boolean multiSelect;

    @Override
    public void onScrollChanged(int dy) {
        // Passes the upper scroll offset on to the registered listener, if any.
        if (positionListener != null) {
            positionListener.onPositionChanged(dy);
        }
    }

    public void showRecommend(BaseBean<GoodsBean> response) {
        // Replaces the recommendations with the result list of the response.
        recommendAdapter.clearItems();
        recommendAdapter.appendItems(response.getResult().getList());
    }

    @Override
    public void onSkuIdSelected(String sku) {
        // Switching SKU asks the presenter to reload for the chosen id.
        presenter.switchGoods(sku);
    }

    /**
     * Cart selection shared with the SKU popup and spec dialog; entries are merged by SKU id in
     * onSkuConfirmed.
     */
    private ArrayList<SkuBean> selectedSkus = new ArrayList<>();

    @Override
    public void onConfirm() {

        // In multi-select mode quantities are added onto totalCount and every selected SKU goes to
        // the cart.
        if (multiSelect) {
            for (int i = 0; i < selectedSkus.size(); i++) {
                totalCount += selectedSkus.get(i).getNumber();
            }
            presenter.addSkusToCart(selectedSkus);
        } else {
            // Otherwise the first selected SKU is ordered with its quantity as text; selectedSkus
            // must hold at least one entry here, as get(0) throws on an empty list.
            SkuBean selected = selectedSkus.get(0);
            presenter.createOrder(selected, selected.getId(), selected.getNumber() + "");
        }
    }

    private SkuPopupWindow skuPopup;

    @Override
    public void onSkuConfirmed(SkuBean sku) {
        // An SKU with an id already in the list overwrites that entry's quantity and returns,
        // removing the entry when the quantity becomes 0; a new id is appended.
        for (int i = 0; i < selectedSkus.size(); i++) {
            SkuBean existSku = selectedSkus.get(i);
            if (existSku.getId().equals(sku.getId())) {
                existSku.setNumber(sku.getNumber());
                if (existSku.getNumber() == 0) {
                    selectedSkus.remove(i);
                }
                return;
            }
        }
        // After appending, the dialog receives the updated list so it can show the cached
        // quantities.
        selectedSkus.add(sku);
        specDialog.setCachedSkus(selectedSkus);
    }

    @Override
    public void onGoodsConfirmed(String skuId, String count) {
        // Orders with the currently selected SKU plus the id and count chosen in the spec dialog.
        presenter.createOrder(selectedSku, skuId, count);
    }

    @Override
    public void onDataChanged() {
        // Pushes the current selection back to the spec dialog after the popup edits it.
        specDialog.setCachedSkus(selectedSkus);
    }

    @Override
    public void onCartUpdated() {
        // Recomputes totalCount from zero before sending the whole selection to the cart.
        totalCount = 0;
        for (int i = 0; i < selectedSkus.size(); i++) {
            totalCount += selectedSkus.get(i).getNumber();
        }
        presenter.addSkusToCart(selectedSkus);
    }

    @Override
    public void onPageChanged(int selectedPosition) {
        // Uses the adapter item at the selected position, so the position must be within the SKU
        // list.
        presenter.switchGoods(skuAdapter.getItem(selectedPosition).getId());
    }

    private WebView webView;

    public void showDetailContent(String content, VideoBean videoBean) {

        // The video shows only when a non-empty URL exists; otherwise the player is hidden and
        // only the HTML is shown.
        if (videoBean != null && videoBean.getUrl() != null && !("").equals(videoBean.getUrl())) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
            // The video height is given in dp and converted to pixels; an empty or missing one
            // keeps the layout's height.
            if (!TextUtils.isEmpty(videoBean.getHeight())) {
                lp.height = DensityUtils.dp2px(getContext(), Integer.valueOf(videoBean.getHeight()));
            }
            videoPlayer.setVisibility(View.VISIBLE);
            // The player is set up with the URL, and the thumbnail loads from the image URL with a
            // suffix appended.
            videoPlayer.setUp(videoBean.getUrl(), 0);
            ImageLoader.getInstance().loadImageNoFit(videoBean.getImg() + "!desc", videoPlayer.thumbImageView);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // The HTML is loaded with no base URL as UTF-8 text.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    public void handleIdResult(BaseBean<IdBean> response) {
        // Copies the current selection before clearing it, so matching entries can be restored
        // below.
        List<SkuBean> previousSkus = new ArrayList<>(selectedSkus);
        selectedSkus.clear();
        // On status 402 the result id is a comma-separated list; only earlier SKUs with those ids
        // are kept, and their quantities are taken off totalCount. For ids "11,12" and earlier
        // SKUs 10, 11 and 12, SKUs 11 and 12 stay. Any other status leaves the selection empty.
        if (response.getStatus() == 402) {
            List<SkuBean> bundleSkus = new ArrayList<>();
            String id = response.getResult().getId();
            String[] ids = id.split(",");
            for (int i = 0; i < ids.length; i++) {
                id = ids[i];
                for (int j = 0; j < previousSkus.size(); j++) {
                    SkuBean sku = previousSkus.get(j);
                    if (sku.getId().equals(id)) {
                        bundleSkus.add(sku);
                        totalCount -= sku.getNumber();
                    }
                }
            }
            selectedSkus.addAll(bundleSkus);
            skuPopup.setSkuList(selectedSkus);
        }

        // In both cases the popup refreshes and closes, the dialog's amount resets and the cart
        // total is reloaded.
        skuPopup.onDataChanged();
        specDialog.resetAmount();
        skuPopup.dismiss();

        presenter.loadCartTotal();
    }

    @Override
    public void onReceiveCoupon(int index) {
        // Remembers which coupon was requested before asking the presenter to receive it.
        selectedIndex = index;
        presenter.receiveCoupon(index);
    }

    private int selectedIndex;

    private CouponPopupWindow couponPresenter;

    public void refreshCoupons() {
        // Hides the loading dialog, marks the coupon as received in the popup, then redraws the
        // two hints from the popup's received list.
        hideLoadingDialog();
        couponPresenter.markReceivedCoupon();
        bindCoupons(couponPresenter.getReceiveCoupons());
    }

    @Override
    public void onCountdownEnd() {
        ExtBean extInfo = selectedSku.getExtBean();
        // Status moves "0" to "1" and "1" to "2"; any other status is left unchanged.
        if (extInfo.getStatus().equals("0")) {
            extInfo.setStatus("1");
        } else if (extInfo.getStatus().equals("1")) {
            extInfo.setStatus("2");
        }

        // Updates the adapter entry whose id matches the selected SKU so the list shows the new
        // status.
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean sku = skuList.get(i);
            if (sku.getId().equals(selectedSku.getId())) {
                skuAdapter.setItemStatus(i, extInfo.getStatus());
            }
        }

        skuAdapter.notifyDataSetChanged();
        // Rebuilding the price area with the new status swaps, for example, a start countdown for
        // the active sale layout.
        updatePriceState();
    }

    private RecyclerView recommendRv;

    /**
     * Receives the upper scroll offsets forwarded by onScrollChanged; null means they are dropped.
     */
    private ScrollPositionListener positionListener;

    /**
     * Points at the countdown of the most recently inflated sale layout and is stopped in
     * onDestroy.
     */
    private CountdownView countdownView;

    public interface ScrollPositionListener {
        void onPositionChanged(int position);
    }

    public void setPositionListener(ScrollPositionListener positionListener) {
        this.positionListener = positionListener;
    }


    private RecyclerView mapRecycler;
    private FrameLayout mapContainer;

    private SkuAdapter skuAdapter;

    JZVideoPlayerStandard videoPlayer;
    private ConfigBean config;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the running countdown so it does not fire after the fragment is destroyed.
        if (countdownView != null) {
            countdownView.stop();
        }
        // The WebView is detached from its container, its timers paused and child views removed
        // before destroy; the field is then cleared.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.pauseTimers();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }
}
