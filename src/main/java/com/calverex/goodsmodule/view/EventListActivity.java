/*
 * Paged, sortable two-column goods list for one list type, with the type and a back-to-home flag
 * read from the launching intent. loadData selects the time tab, and every sort change goes
 * through selectSortTab, then onRefreshRequested, then requestGoods, then presenter.loadGoodsList.
 * The result arrives in onResult, which appends the items and advances pageNum so that load-more
 * asks for the next page. pageNum, the sort fields and the filter fields together form the shared
 * query state, and each request reads all of them. Choosing a filter group opens a detail popup,
 * and a changed filter restarts the list from page 1.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.EventListAdapter;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;
import com.calverex.goodsmodule.presenter.GoodsListPresenter;

import java.util.List;

public class EventListActivity extends BaseActivity implements GoodsListView, GoodsFilterPopup.GoodsFilterCallback {

    /**
     * Intent extra key that start writes and initView reads into openHomeOnBack.
     */
    public static String fromSplashKey = "form_splash";
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;
    public RelativeLayout filterLayout;
    public RelativeLayout priceLayout;
    public ImageView priceIcon;
    public TextView priceTab;
    public TextView saleTab;
    public TextView timeTab;
    public TextView hotTab;
    public ImageView bannerView;
    public TopBarView topBar;
    EventListAdapter goodsAdapter;
    GoodsFilterPopup filterPopup;
    /**
     * 筛选弹窗
     **/
    FilterDetailsPopup filterDialog;
    /**
     * Last sort tab chosen. It starts at 0, and resource ids are never 0, so the first
     * selectSortTab call always passes the change check.
     */
    int selectedTabId;
    /**
     * Values 1 to 4 choose the title in initData; the value is also sent with every list request.
     */
    private int listType;

    public static void start(Context context, int listType) {
        start(context, listType, false);
    }

    /**
     * fromSplash decides whether back navigation opens the home route instead of simply closing
     * this screen.
     */
    public static void start(Context context, int listType, boolean fromSplash) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("type", listType);
        intent.putExtra(fromSplashKey, fromSplash);
        context.startActivity(intent);
    }

    private GoodsListPresenter presenter;
    @Override
    protected final void initView() {
        firstLoad = true;
        // A missing "type" extra becomes 0, which matches no title case.
        listType = getIntent().getIntExtra("type", 0);
        openHomeOnBack = getIntent().getBooleanExtra(fromSplashKey, false);
        // The activity itself, as a GoodsListView, is handed to the presenter.
        presenter = new GoodsListPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_event_list_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        // Any other listType, including the default 0, leaves the title that the layout provides.
        switch (listType) {
            case 1:
                topBar.setTitle_text("上样补贴");
                break;
            case 2:
                topBar.setTitle_text("预售专区");
                break;
            case 3:
                topBar.setTitle_text("预订专区");
                break;
            case 4:
                topBar.setTitle_text("清货专区");
                break;
        }
        bannerView = findViewById(R.id.banner_iv);
        hotTab = findViewById(R.id.hot_tv);
        hotTab.setOnClickListener(this);
        timeTab = findViewById(R.id.time_tv);
        timeTab.setOnClickListener(this);
        saleTab = findViewById(R.id.sale_tv);
        saleTab.setOnClickListener(this);
        priceTab = findViewById(R.id.price_tv);
        priceIcon = findViewById(R.id.price_iv);
        priceLayout = findViewById(R.id.price_rl);
        priceLayout.setOnClickListener(this);
        filterLayout = findViewById(R.id.rl_filter);
        filterLayout.setOnClickListener(this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        // The span count is 2; span sizes per position come from EventListSpanSizeLookup.
        manager.setSpanSizeLookup(new EventListSpanSizeLookup(this));
        goodsAdapter = new EventListAdapter(this);
        goodsAdapter.setListener(this);
        goodsAdapter.enablePreorderMode();
        recyclerView.setAdapter(goodsAdapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        // One listener serves both gestures, handled by onRefresh and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        filterPopup = new GoodsFilterPopup(this);
        filterPopup.setFilterCallback(this);
        filterDialog = new FilterDetailsPopup(this);
        filterPopup.setDismissCallback(new EventListLoadListener(this));
        filterDialog.setDismissCallback(new EventListRefreshListener(this));
    }

    private void selectSortTab(int id) {
        // A tap on the already-selected hot, time or sale tab is ignored, but the price tab always
        // passes so that repeated taps can flip the order. The non-price tabs clear priceSort and
        // reset priceOrder to -1. For example, after the time tab is chosen (priceOrder -1), price
        // taps give asc (0), then desc (1), then asc (0), and a later time tap puts the next price
        // tap back to asc. Every accepted tap reloads from page 1.
        if (id == R.id.price_rl || selectedTabId != id) {
            selectedTabId = id;
            hotTab.setSelected(id == R.id.hot_tv);
            timeTab.setSelected(id == R.id.time_tv);
            saleTab.setSelected(id == R.id.sale_tv);
            priceTab.setSelected(id == R.id.price_rl);
            priceSort = "";
            if (id == R.id.hot_tv) {
                sortField = "hot";
                priceOrder = -1;
                priceIcon.setImageResource(R.mipmap.goods_price_nor);
            } else if (id == R.id.time_tv) {
                sortField = "time";
                priceOrder = -1;
                priceIcon.setImageResource(R.mipmap.goods_price_nor);
            } else if (id == R.id.sale_tv) {
                sortField = "sale";
                priceOrder = -1;
                priceIcon.setImageResource(R.mipmap.goods_price_nor);
            } else if (id == R.id.price_rl) {
                sortField = "price";
                if (priceOrder == -1) {
                    priceIcon.setImageResource(R.mipmap.goods_price_top);
                    priceSort = "asc";
                    priceOrder = 0;
                } else if (priceOrder == 0) {
                    priceIcon.setImageResource(R.mipmap.goods_price_down);
                    priceSort = "desc";
                    priceOrder = 1;
                } else if (priceOrder == 1) {
                    priceIcon.setImageResource(R.mipmap.goods_price_top);
                    priceSort = "asc";
                    priceOrder = 0;
                }
            }
            onRefreshRequested();
        }
    }

    @Override
    public final void onItemAction(Object item, int position) {
        // The item argument is not used; the row is looked up by position and cast to
        // GoodsBean.ListBean, so every clickable position must hold one.
        GoodsBean.ListBean listBean = (GoodsBean.ListBean) goodsAdapter.getItems().get(position);
        GoodsDetailsActivity.start(this, listBean.getId());
    }

    /**
     * One of "hot", "time", "sale" or "price", set only by selectSortTab; it is null until the
     * first tab is chosen.
     */
    private String sortField;
    /**
     * 0-升序，1-降序
     **/
    private int priceOrder;

    /**
     * "asc", "desc", or "" when another tab is the sort.
     */
    private String priceSort;
    /**
     * Filter fields are null until onFilterChanged sets them; attrValue is not assigned in this
     * class.
     */
    private String attrId;
    private String attrValue;
    private String brandId;
    private boolean openHomeOnBack;

    private void requestGoods() {
        // The page is sent as a string, so page 3 becomes "3".
        presenter.loadGoodsList(listType, sortField, priceSort, attrId, attrValue, brandId, pageNum + "");
    }

    @Override
    protected final void onRefreshRequested() {
        pageNum = 1;
        // Clearing the list before the request keeps page 1 from being appended to stale rows.
        goodsAdapter.clearItems();
        // This re-enables load-more after an earlier end of data.
        refreshLayout.setNoMoreData(false);
        requestGoods();
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onRefreshRequested();
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // pageNum has already been advanced by the last onResult, so this fetches the following
        // page; after an error it asks for the same page again.
        requestGoods();
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void loadData() {
        // Choosing the time tab triggers the first page request; categories are requested
        // alongside it.
        selectSortTab(R.id.time_tv);

        presenter.loadCategories();
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        // Sort tabs go to selectSortTab; the filter row opens the popup anchored at the tapped
        // view; other ids do nothing.
        if (id != R.id.hot_tv && id != R.id.time_tv && id != R.id.sale_tv && id != R.id.price_rl) {
            if (id == R.id.rl_filter) {
                filterPopup.showAt(v);
            }
        } else {
            selectSortTab(id);
        }
    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void showFilters(List<GoodsFilterBean> filters) {
        filterPopup.setFilters(filters);
    }

    /**
     * Stays true until the first result or error; onError uses it to choose between the
     * full-screen error state and hiding the dialog.
     */
    private boolean firstLoad = true;

    /**
     * Next page to request, counted from 1.
     */
    private int pageNum = 1;

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<GoodsBean> goodsBean) {
        stopLoading();
        firstLoad = false;
        GoodsBean bean = goodsBean.getResult();
        PageBean pageBean = bean.getPage();
        // pageNum still holds the page just returned, so 1 means this was a refresh.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            // The end is detected once a request goes past the last page: with lastPage 2, loading
            // page 3 shows the toast and stops further loads, while page 2 itself does not. The
            // items are still appended either way.
            if (pageNum > pageBean.getLastPage()) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        goodsAdapter.appendItems(bean.getList());
        // Advancing the page only on success means a failed page is requested again.
        pageNum++;
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        // pageNum is left unchanged, so the failed page is requested again on retry.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (firstLoad) {
            loadingLayout.showError();
            firstLoad = false;
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public final void onFilterSelected(GoodsFilterBean filter) {
        filterDialog.bindFilter(filter);
        // A new View that belongs to no layout is passed as the anchor.
        filterDialog.showAt(new View(this));
    }

    @Override
    public final void onFilterChanged(String groupTilte, String selected) {
        // A filter change starts again from page 1 with an empty list.
        pageNum = 1;
        goodsAdapter.clearItems();
        refreshLayout.setNoMoreData(false);
        // The same selected value is stored as both attrId and brandId.
        attrId = selected;
        brandId = selected;
        requestGoods();
    }

    @Override
    public void back(View view) {
        // After a splash launch there may be nothing beneath this screen, so back goes home.
        if (openHomeOnBack) {
            goHome();
        } else {
            super.back(view);
        }
    }

    private void goHome() {
        // Opens the "/main/home" route through ARouter, then finishes this screen so it is not
        // left in the back stack.
        ARouter.getInstance().build("/main/home").navigation();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the top bar's back button.
        if (openHomeOnBack) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }
}
