/*
 * Shows one product across three tabs in a view pager, served by a product fragment, a parameters
 * fragment and an evaluation fragment, with a bottom bar for cart, favourites and checkout. The
 * product id comes from the "id" extra, set either by ARouter injection or directly in initView,
 * and one GoodsDetailsPresenter built from it is shared by all three fragments. The presenter
 * reports back through the GoodsDetailsView methods here, which store the details and parameters,
 * pick the SKU matching the product, and pass the results on to the fragments and the bottom bar.
 * CommodityFragment reports its scroll position so the two top bars cross-fade. Back navigation
 * first lets the video player handle it, then goes home when the screen was launched from the
 * splash screen.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.CustomViewPager;
import com.calverex.common.widget.popup.TipPopup.TipPopupBuilder;
import com.calverex.common.widget.drawview.DrawViewActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.common.bean.IdBean;
import com.calverex.goodsmodule.presenter.GoodsDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/goods/details")
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsView, GoodsDetailsPopupWindow.OnDetailsMenuListener, CommodityFragment.ScrollPositionListener {

    public static String fromSplashExtra = "form_splash";
    /**
     * Same key that the route injector reads, so both launch paths fill goodsId.
     */
    private static String idExtra = "id";
    /**
     * Package-private so the injector in this package can assign it; initView overwrites it only
     * when the extra is present.
     */
    @Autowired(name = "id")
    String goodsId;
    private List<BaseFragment> fragments;
    List<String> tabTitles;
    /**
     * Set through setActionListener; onViewClick passes the add-to-cart and check-list clicks to
     * it, so it must be registered before either button is tapped.
     */
    private ActionListener actionListener;
    /**
     * The SKU whose id matches the product id, chosen in showGoodsDetails; null means the product
     * was not found.
     */
    private SkuBean selectedSku;
    private BaseBean<GoodsDetailsBean> detailsBean;
    /**
     * Stored by showParamsResult; sharing needs both this and detailsBean.
     */
    private BaseBean<ParamsBean> paramsBean;
    private List<SkuBean> skuList;
    private List<SpecBean> specList;
    private CommodityFragment detailFragment;
    private GoodsDetailsFragment paramsFragment;
    private EvaluateFragment evaluateFragment;
    private GoodsDetailsPopupWindow moreMenuHelper;
    private View container;
    private SmartTabLayout tabLayout;
    CustomViewPager viewPager;
    RelativeLayout topBar, topBarBlack;
    View topView, bottomView;
    float alpha;
    /**
     * Filled in initData from DisplayUtils.getScreenWidth and used as the fade distance in
     * onPositionChanged.
     */
    private int screenHeight;
    /**
     * The top bar's layout height plus the status bar height, computed once in initData.
     */
    private int topBarHeight;
    private View checkListView;
    private TextView addCartButton;
    private TextView collectView;
    private View carView;
    private TextView carNumView;
    private boolean fromSplash;
    private GoodsDetailsPresenter presenter;

    public static void start(Context context, String goodsId) {
        startWithFlag(context, goodsId, false);
    }

    public static void startWithFlag(Context context, String goodsId, boolean fromSplash) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra(idExtra, goodsId);
        intent.putExtra(fromSplashExtra, fromSplash);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // An explicit extra wins; otherwise the injected value stays.
        if (getIntent().getStringExtra(idExtra) != null)
            goodsId = getIntent().getStringExtra(idExtra);
        fromSplash = getIntent().getBooleanExtra(fromSplashExtra, false);
        // The presenter needs goodsId, so it is built only after the id has been resolved;
        // initData hands it to each fragment.
        presenter = new GoodsDetailsPresenter(this, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_details_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.commodity_details_share_iv).setOnClickListener(this);
        findViewById(R.id.commodity_details_share_black_iv).setOnClickListener(this);
        findViewById(R.id.commodity_details_more_iv).setOnClickListener(this);
        findViewById(R.id.commodity_details_more_black_iv).setOnClickListener(this);
        container = findViewById(R.id.container);
        carNumView = findViewById(R.id.tv_car_num);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.vp);
        topView = findViewById(R.id.top_view);
        topBar = findViewById(R.id.top_bar);
        // Both top bars stay hidden until showGoodsDetails has a product to show.
        topBar.setVisibility(View.GONE);
        topBarBlack = findViewById(R.id.top_bar_black);
        topBarBlack.setVisibility(View.GONE);
        int statusBarHeight1;
        // Example: a 144px top bar over a 72px status bar gives topBarHeight 216, and topView is
        // sized to the 72px status bar alone.
        int height = ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).height;
        statusBarHeight1 = DensityUtils.getStatusBarHeight(this);
        height += statusBarHeight1;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = statusBarHeight1;
        topView.setLayoutParams(layoutParams);
        topBarHeight = height;
        addCartButton = findViewById(R.id.tv_add_car);
        addCartButton.setOnClickListener(this);
        checkListView = findViewById(R.id.tv_check_list);
        checkListView.setOnClickListener(this);
        collectView = findViewById(R.id.tv_collect);
        collectView.setOnClickListener(this);
        carView = findViewById(R.id.car_rl);
        carView.setOnClickListener(this);
        bottomView = findViewById(R.id.bottom);
        // Titles and fragments are added in the same order, so index 2 is the evaluation tab that
        // showEvaluate selects.
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add(getStringRes(R.string.goods_goods));
        tabTitles.add(getStringRes(R.string.goods_details));
        tabTitles.add(getStringRes(R.string.goods_evaluate));
        detailFragment = CommodityFragment.newInstance();
        detailFragment.setPresenter(presenter);
        detailFragment.setPositionListener(this);
        fragments.add(detailFragment);
        paramsFragment = GoodsDetailsFragment.newInstance();
        paramsFragment.setPresenter(presenter);
        fragments.add(paramsFragment);
        evaluateFragment = EvaluateFragment.newInstance();
        evaluateFragment.setPresenter(presenter);
        fragments.add(evaluateFragment);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, tabTitles));
        // A limit equal to the page count keeps all three fragments alive, so presenter results
        // can reach any of them regardless of the visible tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setScanScroll(false);
        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        screenHeight = DisplayUtils.getScreenWidth(this);
        moreMenuHelper = new GoodsDetailsPopupWindow(this);
        // The popup reports its menu choices to this activity through OnDetailsMenuListener.
        moreMenuHelper.setDismissCallback(this);
    }

    public final int getTopBarHeight() {
        return topBarHeight;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_car) {
            actionListener.onAddCartClick(v);
        } else if (id == R.id.tv_check_list) {
            actionListener.onCheckListClick(v);
        } else if (id == R.id.tv_collect) {
            presenter.toggleFavorite();
        } else if (id == R.id.car_rl) {
            ARouter.getInstance().build("/car/cars").navigation();
        } else if (id == R.id.commodity_details_share_iv || id == R.id.commodity_details_share_black_iv) {
            // Sharing needs both the details and the parameters, so the share buttons do nothing
            // until both results have arrived.
            if (detailsBean != null && paramsBean != null)
                GoodsShareActivity.start(selectedSku, detailsBean.getResult(), paramsBean.getResult(), this);
        } else if (id == R.id.commodity_details_more_iv || id == R.id.commodity_details_more_black_iv) {
            // The popup is anchored to whichever of the two more buttons was tapped.
            moreMenuHelper.showAt(v);
        }
    }

    @Override
    public void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<GoodsDetailsBean> detailsBean) {
    }

    @Override
    public void showGoodsDetails(BaseBean<GoodsDetailsBean> detailsBean, List<SkuBean> skuList, List<SpecBean> specList) {
        hideLoadingDialog();
        this.detailsBean = detailsBean;
        this.skuList = skuList;
        this.specList = specList;
        bottomView.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        topBarBlack.setVisibility(View.VISIBLE);
        SkuBean skuBeanCurrent = null;
        // Finds the first SKU whose id equals the product id, then marks every spec value whose id
        // appears in that SKU's dash-separated skuId. Example: skuId "12-34" marks the values with
        // ids "12" and "34" as selected. The labelled break stops the search at that first match.
        next:
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean skuBean = skuList.get(i);
            if (skuBean.getId().equals(this.detailsBean.getResult().getId())) {
                skuBeanCurrent = skuBean;
                String s = skuBean.getSkuId();
                String[] split = s.split("-");
                for (int j = 0; j < split.length; j++) {
                    for (SpecBean curBean : specList) {
                        for (SpecBean.ValueBean valueBean : curBean.getValue()) {
                            String v = valueBean.getId();
                            if (split[j].equals(v)) {
                                valueBean.setSelected(true);
                            }
                        }
                    }
                }
                break next;
            }
        }
        selectedSku = skuBeanCurrent;
        // With no matching SKU, a tip popup is shown whose callback is an ActivityFinisher, and
        // the fragments and the bottom bar stay unbound.
        if (selectedSku == null) {
            //商品不存在
            new TipPopupBuilder(this)
                    .setMessage("商品不存在")
                    .setCallback(new ActivityFinisher(this))
                    .showDefault();
        } else {
            //商品存在
            detailFragment.bindData(this.detailsBean.getResult(), selectedSku, skuList, specList);
            GoodsDetailsBean result = detailsBean.getResult();
            int total = result.getCartTotal();
            // A cart total of zero or below hides the badge.
            carNumView.setVisibility(total <= 0 ? View.GONE : View.VISIBLE);
            carNumView.setText(String.valueOf(total));
            collectView.setSelected(result.isFav());
            ExtBean extBean = selectedSku.getExtBean();
            // Sale types 1, 2, 5 and 6 show the check-list button with the add-to-cart label;
            // types 3 and 4 depend on the SKU's extra status. Any other sale type leaves both
            // buttons as the layout defined them.
            switch (selectedSku.getSaleType()) {
                case "1":
                case "2":
                case "5":
                case "6":
                    checkListView.setVisibility(View.VISIBLE);
                    addCartButton.setText(getStringRes(R.string.goods_add_car));
                    break;
                case "3"://定金
                    updateActionState(extBean, R.string.goods_pay_earnest);
                    break;
                case "4"://预售
                    updateActionState(extBean, R.string.goods_reserve);
                    break;
            }

        }
    }

    /**
     * A status of "0" shows the check-list button and any other status hides it; the action button
     * gets textResId either way.
     */
    private void updateActionState(ExtBean extBean, int textResId) {
        if (extBean.getStatus().equals("0")) {
            checkListView.setVisibility(View.VISIBLE);
            addCartButton.setText(getStringRes(textResId));
        } else {
            checkListView.setVisibility(View.GONE);
            addCartButton.setText(getStringRes(textResId));
        }
    }

    /**
     * The success toast is shown before the fragment handles the result, and the dialog is hidden
     * last.
     */
    @Override
    public void showIdResult(BaseBean<IdBean> result) {
        ToastUtils.showLong("添加成功");
        detailFragment.handleIdResult(result);
        hideLoadingDialog();
    }

    @Override
    public void showGoodsResult(BaseBean<GoodsBean> goodsBean) {
        detailFragment.showRecommend(goodsBean);
    }

    @Override   //收藏
    public void showStateResult(BaseBean<StateBean> result) {
        // A favourite state of 1 selects the button, and the toast text follows that selection.
        collectView.setSelected(result.getResult().getState() == 1);
        ToastUtils.showLong(collectView.isSelected() ? "收藏成功" : "移除收藏");
        hideLoadingDialog();
    }

    @Override
    public void showParamsResult(BaseBean<ParamsBean> result) {
        // Kept for sharing; the body and the detail video go to the product fragment, and the
        // parameters go to the parameters fragment.
        paramsBean = result;
        detailFragment.showDetailContent(paramsBean.getResult().getBody(), paramsBean.getResult().getDetailVideo());
        paramsFragment.showParams(paramsBean.getResult());
    }

    @Override
    public void showEvaluateResult(BaseBean<GoodsEvaluateBean> result) {
        evaluateFragment.showEvaluates(result.getResult().getList());
        hideLoadingDialog();
    }

    @Override
    public void showSettleResult(BaseBean<SettleBean> result) {
        hideLoadingDialog();
        // Checkout carries the selected SKU's sale type and the settle result, so selectedSku must
        // already be set.
        ARouter.getInstance()
                .build("/car/settle")
                .withString("sale_type", selectedSku.getSaleType())
                .withSerializable("data", result.getResult())
                .navigation();
    }

    @Override
    public void showEmpty() {
        hideLoadingDialog();
        detailFragment.refreshCoupons();
    }

    @Override
    public void showCarTotalResult(BaseBean<CarTotalBean> result) {
        hideLoadingDialog();
        // The total arrives as a string; exactly "0" hides the badge, and any other text is shown
        // as it is.
        if ("0".equals(result.getResult().getTotal())) {
            carNumView.setVisibility(View.GONE);
        } else {
            carNumView.setVisibility(View.VISIBLE);
        }
        carNumView.setText(result.getResult().getTotal());
    }

    @Override
    public void onError(String msg, int code) {
        hideLoadingDialog();
    }

    @Override
    public void onPositionChanged(int position) {
        // Opacity grows linearly with scroll and reaches 1 once the position passes screenHeight
        // minus topBarHeight. Example: with screenHeight 1080 and topBarHeight 216, position 540
        // gives 0.5, and position 900 is past 864, so it gives 1. The black bar always takes the
        // opposite opacity, and the tabs are hidden only at position 0.
        alpha = (float) (1.0 / screenHeight * position);
        if (position > (screenHeight - topBarHeight)) {
            alpha = 1.0f;
        }
        topBar.setAlpha(alpha);
        topView.setAlpha(alpha);
        topBarBlack.setAlpha(1 - alpha);
        tabLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onEventHandled(int code, Object event) {
        // Event codes 1 and 7 both reload the cart total.
        if (code == 1) {
            presenter.loadCartTotal();
        } else if (code == 7) {
            presenter.loadCartTotal();
        }
        // This reads the badge text as it is now, before the reload returns; a badge that shows
        // no number yet is left alone.
        if (!TextUtils.isEmpty(carNumView.getText())) {
            carNumView.setVisibility(Integer.valueOf(carNumView.getText().toString()) > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The registered listener replaces any earlier one; only one receives the bottom bar's clicks.
     */
    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onKefuClick() {
        ToastUtils.showLong("功能开发中...");
    }

    @Override
    public void onHomeClick() {
        goHome();
    }

    @Override
    public void onSearchClick() {
        GoodsSearchActivity.start(this);
    }

    @Override
    public void onPeipeiClick() {
        // Uses the stored product details, so it relies on showGoodsDetails having run first.
        DrawViewActivity.start(this, detailsBean.getResult().getId(), detailsBean.getResult().getPdb());
    }

    public final void showEvaluate() {
        // Index 2 is the evaluation tab, matching the order in initData.
        viewPager.setCurrentItem(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void back(View v) {
        // If the video player handles back itself, the screen stays open; otherwise it goes home
        // when launched from the splash screen, or closes as usual.
        if (!JZVideoPlayer.backPress()) {
            if (fromSplash) {
                goHome();
            } else {
                super.back(v);
            }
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
        if (!JZVideoPlayer.backPress()) {
            if (fromSplash) {
                goHome();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing releases every video player, so playback does not carry on in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Receives the bottom bar's add-to-cart and check-list clicks; whichever object registers
     * through setActionListener handles them.
     */
    public interface ActionListener {
        void onAddCartClick(View v);

        void onCheckListClick(View v);
    }
}
