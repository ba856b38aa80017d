/*
 * Product detail screen routed at /purchase/details. initView reads the goods id and the splash
 * flag and creates the presenter. initData builds the top bars and a two-tab pager: a
 * GoodsDetailFragment that shares that presenter, and a PurchaseDetailFragment. loadData asks the
 * presenter for the detail. showDetail stores the result, picks the SKU whose id matches the
 * goods, marks that SKU's spec values selected and feeds both fragments. onScroll fades between
 * the two top bars. Back navigation returns home when the screen was opened from the splash.
 */
package com.calverex.paymodule.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.FragmentTabAdapter;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.CustomViewPager;
import com.calverex.common.widget.drawview.DrawViewActivity;
import com.calverex.common.widget.popup.TipPopup.TipPopupBuilder;
import com.calverex.paymodule.R;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;
import com.calverex.paymodule.presenter.PurchaseDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/purchase/details")
public class PurchaseDetailActivity extends BaseActivity implements MorePopup.ScrollListener, PurchaseDetailView, GoodsDetailFragment.GoodsDetailListener {
    /**
     * Receives add-to-cart and check-list clicks from onViewClick. It is only assigned through
     * setBottomBarListener, which must be called before those buttons are pressed.
     */
    private BottomBarListener bottomBarListener;
    private PurchaseDetailPresenter presenter;
    @Autowired(name = "id")
    String goodsId;
    private TextView listEntryView;
    LinearLayout bottomLayout;
    private LinearLayout containerLayout;
    private TextView checkListButton;
    private ImageView moreIconView;
    private ImageView shareIconView;
    private ImageView moreBlackIconView;
    private ImageView shareBlackIconView;
    private TextView topTitleView;
    RelativeLayout topBar;
    RelativeLayout topBarBlack;
    View topSpacerView;
    /**
     * Status bar height plus the top bar's layout height, in pixels. onScroll uses it to decide
     * when the bar becomes fully opaque.
     */
    private int topBarHeight;
    private BaseBean<PurchaseDetailBean> detailResult;
    private SkuBean selectedSku;
    private List<SpecBean> specList;
    private List<SkuBean> skuList;
    /**
     * The rate string passed to showDetail. Whether it is empty selects which of onScroll's two
     * modes runs.
     */
    private String extraInfo;
    CustomViewPager viewPager;
    private SmartTabLayout tabLayout;
    ArrayList<String> tabTitles;
    private ArrayList<BaseFragment> tabFragments;
    private GoodsDetailFragment detailFragment;
    private PurchaseDetailFragment graphicFragment;
    private TextView addCarButton;
    private boolean fromSplash;
    private MorePopup moreMenu;
    /**
     * Alpha last set by onScroll on the opaque top bar and the spacer. The black bar gets 1 minus
     * this value.
     */
    float scrollAlpha;
    
    /**
     * Intent key for the from-splash flag. start writes it and initView reads it back, so both go
     * through this field.
     */
    public static String fromSplashExtra = "form_splash";

    public final void setBottomBarListener(BottomBarListener bottomBarListener) {
        this.bottomBarListener = bottomBarListener;
    }

    public static void start(Context context, String goodsId) {
        start(context, goodsId, false);
    }

    public static void start(Context context, String goodsId, boolean fromSplash) {
        Intent intent = new Intent(context, PurchaseDetailActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra(PurchaseDetailActivity.fromSplashExtra, fromSplash);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // Read here as well, so goodsId is set before the presenter is built on the next lines.
        goodsId = getIntent().getStringExtra("id");
        fromSplash = getIntent().getBooleanExtra(PurchaseDetailActivity.fromSplashExtra, false);
        // Created in initView because initData passes this presenter to detailFragment and
        // loadData calls it.
        presenter = new PurchaseDetailPresenter(this, goodsId);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.car_purchase_detail_activity_layout;
    }

    @Override
    protected final void initData(final Bundle savedInstanceState) {
        viewPager = (CustomViewPager) findViewById(R.id.vp);
        checkListButton = (TextView) findViewById(R.id.tv_check_list);
        checkListButton.setOnClickListener(this);
        addCarButton = (TextView) findViewById(R.id.tv_add_car);
        addCarButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        containerLayout = (LinearLayout) findViewById(R.id.container);
        topSpacerView = findViewById(R.id.top_view);
        tabLayout = (SmartTabLayout) findViewById(R.id.tab);
        topTitleView = (TextView) findViewById(R.id.commodity_details_top_tv);
        moreIconView = (ImageView) findViewById(R.id.commodity_details_more_iv);
        moreIconView.setOnClickListener(this);
        shareIconView = (ImageView) findViewById(R.id.commodity_details_share_iv);
        shareIconView.setOnClickListener(this);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        moreBlackIconView = (ImageView) findViewById(R.id.commodity_details_more_black_iv);
        moreBlackIconView.setOnClickListener(this);
        shareBlackIconView = (ImageView) findViewById(R.id.commodity_details_share_black_iv);
        shareBlackIconView.setOnClickListener(this);
        topBarBlack = (RelativeLayout) findViewById(R.id.top_bar_black);
        final int statusBarHeight = DensityUtils.getStatusBarHeight(this);
        // For example, a 60 px status bar and a 150 px bar give a topBarHeight of 210.
        final int barHeight = statusBarHeight + ((RelativeLayout.LayoutParams) topBar.getLayoutParams()).height;
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topSpacerView.getLayoutParams();
        // The spacer takes the status bar's height so the bar content sits below the status bar.
        params.height = statusBarHeight;
        topSpacerView.setLayoutParams(params);
        topBarHeight = barHeight;
        listEntryView = (TextView) findViewById(R.id.tv_list);
        listEntryView.setOnClickListener(this);
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Titles and fragments are added in the same order: index 0 pairs with detailFragment and
        // index 1 with graphicFragment.
        tabTitles.add("商品");
        tabTitles.add("详情");
        detailFragment = GoodsDetailFragment.newInstance();
        detailFragment.setPresenter(presenter);
        detailFragment.setListener(this);
        tabFragments.add(detailFragment);
        graphicFragment = PurchaseDetailFragment.newInstance();
        PurchaseDetailFragment.init();
        tabFragments.add(graphicFragment);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        // A limit equal to the fragment count (2) keeps both tabs alive, so showDetail can push
        // data into either one.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        tabLayout.setViewPager(viewPager);
        viewPager.setScanScroll(false);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        moreMenu = new MorePopup(this);
        moreMenu.setListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        presenter.loadDetail(goodsId);
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_list) {
            PurchasePlistActivity.start(this);
        } else if (id == R.id.tv_add_car) {
            // bottomBarListener must already be set via setBottomBarListener, otherwise this call
            // throws NullPointerException.
            bottomBarListener.onAddCarClick(view);
        } else if (id == R.id.tv_check_list) {
            bottomBarListener.onCheckListClick(view);
        } else if (id == R.id.commodity_details_share_iv || id == R.id.commodity_details_share_black_iv) {
            // The share payload copies the title, images and attributes from detailResult, which
            // only showDetail sets. It is sent along with the currently selected SKU.
            GoodsDetailsBean detailsBean = new GoodsDetailsBean();
            detailsBean.setTitle(detailResult.getResult().getTitle());
            detailsBean.setImgs(detailResult.getResult().getImgs());
            ParamsBean paramsBean = new ParamsBean();
            paramsBean.setAttrs(detailResult.getResult().getAttrs());
            ARouter.getInstance().build("/goods/share")
                    .withSerializable("sku_bean", selectedSku)
                    .withSerializable("bean", detailsBean)
                    .withSerializable("params_bean", paramsBean)
                    .navigation();
        } else if (id == R.id.commodity_details_more_iv || id == R.id.commodity_details_more_black_iv) {
            moreMenu.show(view);
        }
    }

    @Override
    public final void onScroll(int scroll) {
        // With a non-empty rate, the bars cross-fade: alpha = scroll / screenWidth, forced to 1
        // once scroll passes screenWidth - topBarHeight. For example, with a 1080 px screen and a
        // 210 px bar, scroll 540 gives 0.5, and scroll 900 (past 870) gives 1.
        if (!TextUtils.isEmpty(extraInfo)) {
            scrollAlpha = (float) (1.0 / App.screenWidth * scroll);
            if (scroll > App.screenWidth - topBarHeight) {
                scrollAlpha = 1.0f;
            }
            topBar.setAlpha(scrollAlpha);
            topSpacerView.setAlpha(scrollAlpha);
            topBarBlack.setAlpha(1.f - scrollAlpha);
            // The tab strip is hidden only at the very top, when scroll is exactly 0.
            tabLayout.setVisibility(scroll == 0? View.GONE: View.VISIBLE);
        } else {
            // Without a rate, the fade becomes a hard switch at 10 px. Beyond 10, only the opaque
            // bar shows; at 10 or below, only the black bar shows.
            if (scroll > 10) {
                topBar.setAlpha(1.f);
                topSpacerView.setAlpha(1.f);
                topBar.setVisibility(View.VISIBLE);
                topBarBlack.setVisibility(View.GONE);
            } else {
                topBar.setAlpha(0.f);
                topSpacerView.setAlpha(0.f);
                topBar.setVisibility(View.GONE);
                topBarBlack.setVisibility(View.VISIBLE);
            }
            // In this mode the tabs stay visible at every scroll position.
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public final void onFinish() {
        // onFinish shows loading rather than hiding it; hiding happens in showDetail,
        // onAddCarSuccess and onError.
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<PurchaseDetailBean> result) {
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
    }

    @Override
    public final void showDetail(BaseBean<PurchaseDetailBean> result, List<SkuBean> skuBeans, List<SpecBean> specBeans, String rate) {
        hideLoadingDialog();
        detailResult = result;
        skuList = skuBeans;
        specList = specBeans;
        extraInfo = rate;
        // Both bars are made visible here; afterwards onScroll controls their alpha and
        // visibility.
        bottomLayout.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        topBarBlack.setVisibility(View.VISIBLE);
        SkuBean currentSku = null;
        // Finds the first SKU whose id equals the goods id. The break stops at that match, so
        // later SKUs with the same id are ignored.
        for (int i = 0; i < skuList.size(); i++) {
            SkuBean sku = skuList.get(i);
            if (sku.getId().equals(detailResult.getResult().getId())) {
                // skuId holds spec value ids joined by "-". For example, "12-34" marks values 12
                // and 34 as selected in whichever spec groups contain them. This loop only sets
                // flags to true and clears none.
                String[] values = sku.getSkuId().split("-");
                for (int j = 0; j < values.length; j++) {
                    for (final SpecBean worth : specList) {
                        for (final SpecBean.ValueBean value : worth.getValue()) {
                            if (values[j].equals(value.getId())) {
                                value.setSelected(true);
                            }
                        }
                    }
                }
                currentSku = sku;
                break;
            }
        }
        selectedSku = currentSku;
        // When no SKU matches, neither fragment receives data and only the tip popup is shown.
        if (selectedSku == null) {
            new TipPopupBuilder(this)
                    .setMessage("商品不存在")
                    .setListener(new SkuNotFoundListener(this))
                    .showDefault();
        } else {
            detailFragment.showGoods(result, selectedSku, skuBeans, specBeans, rate);
            graphicFragment.showDetail(result, rate);
        }
    }

    @Override
    public final void onAddCarSuccess() {
        ToastUtils.showLong("添加成功");
        // The fragment refreshes first, then TaggedValue(50) is posted on the default EventBus,
        // and the loading dialog is hidden last.
        detailFragment.refreshAfterAddCar();
        EventBus.getDefault().post(new TaggedValue(50));
        hideLoadingDialog();
    }

    public final int getTopBarHeight() {
        return topBarHeight;
    }

    @Override
    public final void onFeatureInDevelopment() {
        ToastUtils.showLong("功能开发中...");
    }

    @Override
    public final void onBackHome() {
        goHome();
    }

    @Override
    public final void onSearchClick() {
        ARouter.getInstance().build("/goods/search").navigation();
    }

    @Override
    public final void onShareClick() {
        // Like sharing, this reads detailResult, so showDetail must have run first.
        DrawViewActivity.start(this, detailResult.getResult().getId(), detailResult.getResult().getPdb());
    }

    public interface BottomBarListener {

        void onAddCarClick(View view);

        void onCheckListClick(View view);
    }

    @Override
    public void back(View view) {
        // When the screen was opened from the splash, both the toolbar back and the system back go
        // to /main/home and close this screen instead of using the default back.
        if (fromSplash) {
            goHome();
        } else {
            super.back(view);
        }
    }

    private void goHome() {
        ARouter.getInstance().build("/main/home").navigation();
        // Finishing after navigating keeps this screen from staying underneath the home screen.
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
}
