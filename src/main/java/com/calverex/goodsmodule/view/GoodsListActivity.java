/*
 * Drives the goods list screen by building the query from the intent extras and the user's choices
 * and asking GoodsListPresenter for one page at a time. Results show in a two-column grid. Sort
 * tabs, the search button, pull-to-refresh and attribute changes all go through
 * onRefreshRequested, which resets to page 1, while load-more calls requestGoods with the current
 * pageNum. onResult fills or extends the adapter and advances pageNum. The filter options come
 * from a separate category request started in loadData.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsListAdapter;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.data.bean.GoodsFilterBean;
import com.calverex.goodsmodule.presenter.GoodsListPresenter;

import java.util.List;

/**
 * Goods search results: a keyword, a category or a coupon narrows the list, with hot, time, sale
 * and price sort tabs, attribute filters and paged loading. Opened from the search screen, the
 * category tab, a coupon ("use it") and the "/goods/list" route with a couponId.
 */
@Route(path = "/goods/list")
public class GoodsListActivity extends BaseActivity implements GoodsListView, GoodsFilterPopup.GoodsFilterCallback {

    /**
     * Intent extra keys shared by the start methods and initView; changing one side without the
     * other loses the value.
     */
    private static String keywordExtra = "keyword";
    private static String categoryExtra = "cid";
    private static String couponExtra = "couponId";

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public TextView hotTab;
    public TextView timeTab;
    public TextView saleTab;
    public TextView priceTab;
    public ImageView priceIcon;
    GoodsListAdapter goodsAdapter;
    GoodsFilterPopup filterPopup;
    /**
     * 筛选项的全部选项弹窗
     **/
    FilterDetailsPopup sortPopup;
    /**
     * The keyword searched for; the search box's Enter key writes it before reloading.
     */
    String keyword;
    private String categoryId;
    private String couponId;
    /**
     * Attribute filter string sent with every request; empty until onFilterChanged sets it.
     */
    private String attrs = "";
    /**
     * Server sort field, one of hot, time, sale or price; null until loadData selects the hot tab.
     */
    private String sortField;
    /**
     * Sort direction sent with the request: asc or desc for the price tab, empty for the others.
     */
    private String priceSort = "";
    /**
     * -1 none, 0 ascending, 1 descending.
     */
    private int priceOrder = -1;
    /**
     * Resource id of the selected tab; 0 at first, so the first selectSortTab call always runs.
     */
    private int selectedTabId;
    /**
     * Page to request next; onResult moves it forward after each page and a refresh sets it back
     * to 1.
     */
    private int pageNum = 1;
    /**
     * True until the first answer, success or failure, and decides whether an error shows the
     * error layout.
     */
    private boolean firstLoad = true;
    private GoodsListPresenter presenter;

    /**
     * The goods a coupon can be used on.
     */
    public static void start(Context context, int couponId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        // The int id is stored as a string, the type initView reads it back as; keyword and
        // category stay absent and become empty.
        intent.putExtra(couponExtra, String.valueOf(couponId));
        context.startActivity(intent);
    }

    /**
     * Goods matching a keyword within a category; a category of "0" or "" means every category.
     */
    public static void start(Context context, String keyword, String categoryId) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra(keywordExtra, keyword);
        intent.putExtra(categoryExtra, categoryId);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        Intent intent = getIntent();
        // Missing extras become empty strings through textExtra, so every query argument is
        // non-null.
        keyword = textExtra(intent, keywordExtra);
        categoryId = textExtra(intent, categoryExtra);
        couponId = textExtra(intent, couponExtra);
        presenter = new GoodsListPresenter(this);
    }

    private static String textExtra(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        // getStringExtra gives null for an absent key, for example couponId when the screen is
        // opened by keyword.
        return value == null ? "" : value;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_list_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        searchInput = findViewById(R.id.et_search);
        // Shows the keyword the screen was opened with, so editing and searching again starts from
        // that text.
        searchInput.setText(keyword);
        searchInput.setOnKeyListener(new GoodsListSearchKeyListener(this));
        findViewById(R.id.tv_search).setOnClickListener(this);
        hotTab = findViewById(R.id.hot_tv);
        hotTab.setOnClickListener(this);
        timeTab = findViewById(R.id.time_tv);
        timeTab.setOnClickListener(this);
        saleTab = findViewById(R.id.sale_tv);
        saleTab.setOnClickListener(this);
        priceTab = findViewById(R.id.price_tv);
        priceIcon = findViewById(R.id.price_iv);
        // The click is taken on the price container, not on priceTab, so price_rl is the id
        // selectSortTab checks for.
        findViewById(R.id.price_rl).setOnClickListener(this);
        findViewById(R.id.rl_filter).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // An empty list shows one placeholder cell across both columns.
        manager.setSpanSizeLookup(new GoodsListSpanSizeLookup(this));
        recyclerView.setLayoutManager(manager);
        goodsAdapter = new GoodsListAdapter(this);
        goodsAdapter.setListener(this);
        recyclerView.setAdapter(goodsAdapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        // The activity takes both gestures itself through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        filterPopup = new GoodsFilterPopup(this);
        filterPopup.setFilterCallback(this);
        filterPopup.setDismissCallback(new GoodsListRefreshListener(this));
        sortPopup = new FilterDetailsPopup(this);
        sortPopup.setDismissCallback(new GoodsListLoadListener(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void loadData() {
        // The hot tab is the default sort, and selecting it sends the first request.
        selectSortTab(R.id.hot_tv);
        // Requested once, after the first goods request has been sent by selectSortTab.
        presenter.loadCategories();
    }

    private void selectSortTab(int id) {
        // Only the price tab reacts to a second tap, flipping the price direction.
        if (id == R.id.price_rl || selectedTabId != id) {
            selectedTabId = id;
            hotTab.setSelected(id == R.id.hot_tv);
            timeTab.setSelected(id == R.id.time_tv);
            saleTab.setSelected(id == R.id.sale_tv);
            priceTab.setSelected(id == R.id.price_rl);
            // Cleared first so only the price branch ends with a direction.
            priceSort = "";
            if (id == R.id.price_rl) {
                sortField = "price";
                // -1 goes to ascending, then ascending and descending alternate.
                if (priceOrder == 0) {
                    priceIcon.setImageResource(R.mipmap.goods_price_down);
                    priceSort = "desc";
                    priceOrder = 1;
                } else {
                    priceIcon.setImageResource(R.mipmap.goods_price_top);
                    priceSort = "asc";
                    priceOrder = 0;
                }
            } else {
                // Ids other than hot and time map to "sale"; onViewClick only passes the four tab
                // ids.
                sortField = id == R.id.hot_tv ? "hot" : id == R.id.time_tv ? "time" : "sale";
                // Leaving price resets its order, so returning to the price tab always starts
                // ascending.
                priceOrder = -1;
                priceIcon.setImageResource(R.mipmap.goods_price_nor);
            }
            // Every tab change restarts the list from page 1 with the new sort.
            onRefreshRequested();
        }
    }

    /**
     * Starts again from page 1 with an empty list.
     */
    @Override
    protected final void onRefreshRequested() {
        // Reset before the request so its answer takes the page-1 branch in onResult.
        pageNum = 1;
        goodsAdapter.clearItems();
        // Reopens load-more in case the previous query had reached its last page.
        refreshLayout.setNoMoreData(false);
        requestGoods();
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        onRefreshRequested();
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Uses the current pageNum, which onResult has already moved past the last page loaded.
        requestGoods();
    }

    /**
     * Reads all query state at call time, so changes to keyword, sort, attrs or page made just
     * before take effect at once.
     */
    private void requestGoods() {
        // The arguments go in the repository's order: keyword, sort field, sort direction, bid,
        // cid, attrs, coupon, page, tab.
        presenter.searchGoods(keyword, sortField, priceSort, "", categoryId, attrs, couponId, pageNum + "", "");
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.hot_tv || id == R.id.time_tv || id == R.id.sale_tv || id == R.id.price_rl) {
            selectSortTab(id);
        } else if (id == R.id.rl_filter) {
            filterPopup.showAt(v);
        } else if (id == R.id.tv_search) {
            // Taken as typed, without the trimming or empty check the search screen applies.
            keyword = searchInput.getText().toString();
            onRefreshRequested();
        }
    }

    /**
     * The view tapped comes with the row's position: the cart icon adds one of the goods to the
     * cart, anywhere else opens the goods.
     */
    @Override
    public final void onItemAction(Object item, int position) {
        // position indexes the adapter's current items, so it must come from the list the adapter
        // is showing.
        GoodsBean.ListBean listBean = goodsAdapter.getItems().get(position);
        if (((View) item).getId() == R.id.iv_car) {
            // The goods id goes in as the sku argument, with a quantity of "1".
            presenter.addToCartBySku(listBean.getId(), "1");
        } else {
            GoodsDetailsActivity.start(this, listBean.getId());
        }
    }

    @Override
    public final void showFilters(List<GoodsFilterBean> filters) {
        // Hands the mapped categories to the attribute popup.
        filterPopup.setFilters(filters);
    }

    @Override
    public final void showEmpty() {
        hideLoadingDialog();
        ToastUtils.showLong(getStringRes(R.string.goods_add_success));
    }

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
        // Any answer ends the first-load phase, so later errors only stop the refresh animations.
        firstLoad = false;
        GoodsBean bean = goodsBean.getResult();
        // pageNum still holds the page just requested, since it is advanced only at the end of
        // this method.
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            goodsAdapter.setItems(bean.getList());
            goodsAdapter.notifyDataSetChanged();
        } else {
            refreshLayout.finishLoadMore();
            // Later pages are added after the rows already shown.
            goodsAdapter.appendItems(bean.getList());
        }
        // Load-more stops at the server's last page.
        refreshLayout.setNoMoreData(pageNum >= bean.getPage().getLastPage());
        // With lastPage 3, the arrival of page 3 sets noMoreData and pageNum becomes 4.
        pageNum++;
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        // Only a failure before anything was shown switches to the error layout.
        if (firstLoad) {
            // The error view replaces the content; pageNum stays as it was.
            loadingLayout.showError();
            firstLoad = false;
        } else {
            // pageNum is not advanced on failure, so the next load-more asks for the same page
            // again.
            hideLoadingDialog();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public final void onFilterSelected(GoodsFilterBean filter) {
        // Binds the chosen filter group to the details popup and opens it over the list.
        sortPopup.bindFilter(filter);
        sortPopup.showAt(recyclerView);
    }

    @Override
    public final void onFilterChanged(String keyword, String attribute) {
        // The keyword argument is ignored; only the attribute string changes before the reload.
        attrs = attribute;
        onRefreshRequested();
    }
}
