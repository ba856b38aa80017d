/*
 * Shows a paged warehouse goods list that can be sorted by time, stock or sales, searched by
 * keyword, filtered through a category popup and marked against a low-stock threshold. loadData
 * sends the current page, sort field and order, category id, keyword and threshold to
 * WarehousePresenter, and the replies come back through the WarehouseView callbacks. On the first
 * load it fetches the threshold instead; onStockWarningLoaded applies it, clears firstVisible and
 * calls loadData again, so goods are queried only once the threshold is known. Sort tabs, search,
 * refresh, category choice and threshold events each update this state and reload from page 1,
 * while load-more reuses it.
 */
package com.calverex.paymodule.view.warehouse;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.WareHouseAdapter;
import com.calverex.paymodule.popup.CategoryPopup;
import com.calverex.paymodule.presenter.WarehousePresenter;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.data.bean.WareHouseBean;
import com.calverex.paymodule.view.purchase.PurchaseListActivity;

import java.util.List;

public final class WarehouseFragment extends BaseFragment implements TextWatcher, CategoryPopup.Listener, WarehouseView {
    /**
     * Page to request next. It is reset to 1 before a fresh query and advanced after every
     * onResult, so inside onResult it still holds the page just requested.
     */
    private int pageNo = 1;
    /**
     * Sent as the sort key. onViewClick sets it to "time", "stock" or "sale", and the default
     * matches the inventory tab preselected in selectedSortId.
     */
    private String sortField = "stock";
    /**
     * Either "asc" or "desc"; updateSortTab and applyStockWarning set it.
     */
    private String sortOrder = "asc";
    /**
     * Empty until onCategorySelected supplies the chosen category's id.
     */
    private String categoryId = "";
    /**
     * Search text used by queries. It is copied from the box only on a search click or a refresh,
     * so typing alone does not change the results.
     */
    private String keyword = "";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WareHouseAdapter adapter;
    private TopBarView topBar;
    private EditText searchEt;
    private ImageView zeroIv;
    private RelativeLayout inventoryLayout, saleLayout;
    private RelativeLayout warehousingTimeLayout;
    private TextView searchTv;
    /**
     * Holds the category breadcrumb tabs. This field, presenter and filterPopup are
     * package-private because FilterClickListener reads them.
     */
    LinearLayout classifyLayout;
    private TextView stockWarningTv;
    private TextView stockWarningNumTv;
    WarehousePresenter presenter;
    /**
     * Id of the active sort tab. updateSortTab compares it with the tapped tab to choose between
     * flipping the order and restoring that tab's saved order.
     */
    private int selectedSortId = R.id.rl_inventory;
    private Drawable riseIcon;
    private Drawable landIcon;
    private Drawable rightArrow;
    /**
     * Null until the first goods filter arrives. FilterClickListener requests the filter while
     * this is null and reuses the popup afterwards.
     */
    CategoryPopup filterPopup;
    /**
     * Low-stock threshold as text. "0" lets the inventory tab toggle its order; any other value
     * pins it to ascending (see updateSortTab).
     */
    private String stockWarning = "0";

    public static WarehouseFragment newInstance() {
        Bundle args = new Bundle();
        WarehouseFragment fragment = new WarehouseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        presenter = new WarehousePresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.car_fragment_ware_house;
    }

    @Override
    protected final void initView(View view) {
        // Bounds are set by hand because setCompoundDrawables draws each drawable with only its
        // own bounds, which are empty on a freshly loaded drawable.
        rightArrow = getResources().getDrawable(R.mipmap.right_arrow);
        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
        riseIcon = getResources().getDrawable(R.mipmap.car_icon_rise);
        riseIcon.setBounds(0, 0, riseIcon.getMinimumWidth(), riseIcon.getMinimumHeight());
        landIcon = getResources().getDrawable(R.mipmap.car_icon_land);
        landIcon.setBounds(0, 0, landIcon.getMinimumWidth(), landIcon.getMinimumHeight());

        topBar = view.findViewById(R.id.top);
        searchTv = view.findViewById(R.id.tv_search);
        searchTv.setOnClickListener(this);
        searchEt = view.findViewById(R.id.et_search);
        searchEt.addTextChangedListener(this);
        zeroIv = view.findViewById(R.id.iv_zero);
        zeroIv.setOnClickListener(this);
        classifyLayout = view.findViewById(R.id.ll_classfiy);
        classifyLayout.setOnClickListener(this);
        warehousingTimeLayout = view.findViewById(R.id.rl_warehousing_time);
        warehousingTimeLayout.setOnClickListener(this);
        inventoryLayout = view.findViewById(R.id.rl_inventory);
        inventoryLayout.setOnClickListener(this);
        saleLayout = view.findViewById(R.id.rl_sale);
        saleLayout.setOnClickListener(this);
        stockWarningTv = view.findViewById(R.id.tv_stock_warning);
        stockWarningNumTv = view.findViewById(R.id.tv_stock_warning_num);
        stockWarningNumTv.setTextSize(10.0F);
        stockWarningTv.setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WareHouseAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Starts the breadcrumb with a single root tab at index 0, marked last so it gets no
        // arrow.
        addCategoryTab("全部分类", 0, true);
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final boolean isLazyLoad() {
        return true;
    }

    @Override
    protected final void onRefreshRequested() {
        // Rereads the box so that pull-to-refresh also applies any typed keyword.
        pageNo = 1;
        keyword = searchEt.getText().toString();
        loadData();
    }

    @Override
    protected final void onLoadMoreRequested() {
        // Continues from the page number that onResult already advanced.
        loadData();
    }

    @Override
    protected final void loadData() {
        // firstVisible comes from the base fragment. While it is set, the threshold is fetched
        // first; applyStockWarning clears the flag before onStockWarningLoaded calls back here for
        // the goods.
        if (firstVisible) {
            presenter.loadStockWarning();
        } else {
            presenter.queryWarehouseGoods(pageNo, sortField, sortOrder, categoryId,
                    keyword, stockWarning);
        }
    }

    /**
     * The tag serves both as the view tag that FilterClickListener reads as the breadcrumb level
     * and as the child index. Tabs must therefore be added in order from 0 onto a layout holding
     * exactly that many children. Every tab except the last gets a trailing arrow.
     */
    private void addCategoryTab(String name, int tag, boolean lastOne) {
        TextView categoryTab = new TextView(getContext());
        categoryTab.setText(name);
        categoryTab.setTextSize(15.0F);
        if (!lastOne) {
            categoryTab.setCompoundDrawables(null, null, rightArrow, null);
            categoryTab.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5.0F));
        }
        categoryTab.setTextColor(getColorRes(R.color.main_color));
        categoryTab.setPadding(0, 0, DensityUtils.dp2px(getContext(), 5.0F), 0);
        categoryTab.setTag(tag);
        categoryTab.setGravity(Gravity.CENTER_VERTICAL);
        classifyLayout.addView(categoryTab, tag);
        categoryTab.setOnClickListener(new FilterClickListener(this));
    }

    @Override
    protected final void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_warehousing_time || id == R.id.rl_inventory || id == R.id.rl_sale) {
            // These calls must run before selectedSortId is updated below, because updateSortTab
            // compares the old value to tell a repeat tap on the active tab from a switch. Each
            // tab is recoloured, and only the tapped one sets sortOrder.
            updateSortTab(warehousingTimeLayout, v.getId() == R.id.rl_warehousing_time);
            updateSortTab(inventoryLayout, v.getId() == R.id.rl_inventory);
            updateSortTab(saleLayout, v.getId() == R.id.rl_sale);
            if (v.getId() == R.id.rl_warehousing_time) {
                sortField = "time";
            } else if (v.getId() == R.id.rl_inventory) {
                sortField = "stock";
            } else if (v.getId() == R.id.rl_sale) {
                sortField = "sale";
            }
            selectedSortId = v.getId();
            // A new sort starts over from page 1, so onResult clears the old rows.
            pageNo = 1;
            loadData();
        } else if (id == R.id.tv_stock_warning) {
            StockWarningActivity.start(getContext());
        } else if (id == R.id.tv_search) {
            keyword = searchEt.getText().toString();
            pageNo = 1;
            DensityUtils.hideKeyboard(searchEt);
            loadData();
        } else if (id == R.id.iv_zero) {
            // Only clears the box. onTextChanged then hides this icon, and the list is not
            // reloaded until a search or refresh.
            searchEt.setText("");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the clear icon only while the box holds text.
        if (searchEt.length() > 0)
            zeroIv.setVisibility(View.VISIBLE);
        else
            zeroIv.setVisibility(View.GONE);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    /**
     * Each tab's first child must be a TextView whose tag already stores that tab's last order as
     * "asc" or "desc". A repeat tap on the active tab flips the order: tag "asc" gives asc false,
     * so order and tag become "desc" with the falling icon, and "desc" flips back with the rising
     * icon. The inventory tab with a nonzero threshold instead stays "asc" and leaves its tag and
     * icon alone. Switching tabs restores the target tab's saved order unchanged.
     */
    private void updateSortTab(RelativeLayout tabLayout, boolean selected) {
        TextView tabTv = (TextView) tabLayout.getChildAt(0);
        String originOrder = (String) tabTv.getTag();
        if (selected) {
            tabTv.setTextColor(getColorRes(R.color.main_color));
            if (selectedSortId == tabLayout.getId()) {
                if (tabLayout.getId() != R.id.rl_inventory || "0".equals(stockWarning)) {
                    boolean asc = originOrder.equals("desc");
                    sortOrder = asc ? "asc" : "desc";
                    tabTv.setTag(asc ? "asc" : "desc");
                    tabTv.setCompoundDrawables(null, null, asc ? riseIcon : landIcon, null);
                } else {
                    sortOrder = "asc";
                }
            } else {
                sortOrder = originOrder;
            }
        } else {
            tabTv.setTextColor(getColorRes(R.color.weight_color));
        }
    }

    @Override
    public final void onPageChanged(int id) {

    }

    @Override
    public final void onItemAction(Object o, int pos) {
        // o is the tapped view from the row. The purchase button's tag carries the row's bean,
        // whose id is passed on as text.
        View v = (View) o;
        int id = v.getId();
        if (id == R.id.tv_purchase) {
            WareHouseBean.ListBean warehouseItem = (WareHouseBean.ListBean) v.getTag();
            PurchaseListActivity.start(getContext(), warehouseItem.getId() + "");
        } else if (id == R.id.tv_sale_situation) {
            // Opens the order list route with is_sale false and index 0.
            ARouter.getInstance().build("/order/orderList")
                    .withBoolean("is_sale", false)
                    .withInt("index", 0)
                    .navigation();
        }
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
    public final void onResult(BaseBean<WareHouseBean> r) {
        // A first-page reply replaces the old rows and ends the pull-to-refresh animation.
        if (pageNo == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean pageBean = r.getResult().getPage();
        // Past the last page nothing is appended. The toast appears only beyond page 1, so an
        // empty first page just shows no rows. Example: with lastPage 3, pageNo becomes 4 after
        // page 3, and the next load-more gets the reply for page 4 and ends with no more data.
        if (pageNo > pageBean.getLastPage()) {
            if (pageNo > 1)
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(r.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // Advanced even when no rows were added, so each later load-more asks for a page further
        // past the last one.
        pageNo++;
    }

    @Override
    public final void onError(String code, int msg) {
        loadingLayout.showError();
    }

    @Override
    public final void onGoodsFilterLoaded(BaseBean<GoodsFilterBean> result) {
        // Built once per successful filter load and kept in filterPopup, so later breadcrumb taps
        // reopen it without a new request.
        filterPopup = new CategoryPopup(getContext());
        filterPopup.setListener(this);
        filterPopup.setItems(result.getResult().getList());
        filterPopup.showAsDropDown(classifyLayout);
        hideLoadingDialog();
    }

    @Override
    public final void onStockWarningLoaded(BaseBean<StockWaringBean> r) {
        stockWarning = r.getResult().getWarning();
        applyStockWarning(stockWarning);
        // applyStockWarning has cleared firstVisible by now, so this call queries the goods.
        loadData();
    }

    /**
     * Applies a new threshold: "0" shows a descending arrow on the inventory tab; otherwise the
     * arrow is hidden, order forced to "asc", and the list reloaded if inventory is the active
     * sort and the first load has passed. A non-numeric value makes Integer.valueOf throw and the
     * adapter threshold falls back to 0, skipping the rest except ending the first load.
     */
    private void applyStockWarning(String warning) {
        try {
            stockWarning = warning;
            adapter.setLowStockThreshold(Integer.valueOf(stockWarning));
            if ("0".equals(stockWarning)) {
                TextView sortTab = (TextView) inventoryLayout.getChildAt(0);
                sortTab.setCompoundDrawables(null, null, landIcon, null);
                sortTab.setTag("desc");
                sortOrder = "desc";
            } else {
                TextView sortTab = (TextView) inventoryLayout.getChildAt(0);
                sortTab.setCompoundDrawables(null, null, null, null);
                sortTab.setTag("asc");
                // Skipped on the first load because onStockWarningLoaded reloads right afterwards.
                // On later changes with the inventory sort active, the list is refetched from page
                // 1 in ascending order.
                if (selectedSortId == R.id.rl_inventory && !firstVisible) {
                    sortOrder = "asc";
                    onRefreshRequested();
                }
            }
            firstVisible = false;
        } catch (Exception e) {
            adapter.setLowStockThreshold(0);
            firstVisible = false;
        }
    }

    @Override
    public final void onFilterFailed() {
        hideLoadingDialog();
    }

    @Override
    protected final void onEventHandled(int msgType, Object msgData) {
        switch (msgType) {
            // the stock warning value has changed
            case 54:
                applyStockWarning((String) msgData);
                // Redraws the loaded rows so they use the new threshold.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCategorySelected(String categoryId, List<String> names) {
        // Rebuilds the breadcrumb from the chosen path with tags 0 to n-1 in order, and only the
        // last tab has no arrow. An empty list leaves no tabs.
        classifyLayout.removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            boolean lastOne = (i == names.size() - 1);
            addCategoryTab(names.get(i), i, lastOne);
        }
        this.categoryId = categoryId;
        // Reloads from page 1 with the new category and the current keyword.
        onRefreshRequested();
    }
}
