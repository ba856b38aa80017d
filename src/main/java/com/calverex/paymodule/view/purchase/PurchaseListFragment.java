/*
 * Lists wholesale goods page by page through GoodsFilterPresenter, using keyword, categoryId and
 * goodsId as the query and page as the next page to fetch. Search, filter confirm and pull-down
 * all reset page to 1 through onRefreshRequested. Pull-up fetches page again, and onResult
 * advances it only when rows arrive within the last page. The purchase list count in the top bar
 * is reloaded with each full load and whenever event 50 or 51 arrives, including the 50 this
 * fragment posts after the ticked goods are added.
 */
package com.calverex.paymodule.view.purchase;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.PurchaseGoodsAdapter;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;
import com.calverex.paymodule.data.bean.TotalBean;
import com.calverex.paymodule.popup.FilterPopup;
import com.calverex.paymodule.presenter.GoodsFilterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 进货：the wholesale catalogue, searched by keyword and filtered by category, paged by pulling
 * up. Ticked goods go into the purchase list at their minimum amount; the top bar shows the list's
 * total and opens it.
 */
public final class PurchaseListFragment extends BaseFragment implements PurchaseGoodsView, FilterPopup.OnFilterConfirmListener {
    private GoodsFilterPresenter presenter;
    /**
     * The warehouse goods to restock, or "" for the whole catalogue.
     */
    private String goodsId = "";
    private String keyword = "";
    private String categoryId = "";
    /**
     * The page to request next: 1 after a reset, advanced by one for each page that brings rows.
     */
    private int page = 1;
    private TopBarView topBar;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private PurchaseGoodsAdapter adapter;
    private FilterPopup filterPopup;

    public static PurchaseListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        PurchaseListFragment fragment = new PurchaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new GoodsFilterPresenter(this);
        // A missing id leaves the whole catalogue.
        goodsId = bundle.getString("id", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_list_fragment;
    }

    @Override
    protected void initView(View view) {
        topBar = (TopBarView) view.findViewById(R.id.top);
        topBar.setLeftVisible(View.VISIBLE);
        // The top bar's right text is the purchase list count; a tap on it goes to
        // PurchaseTopBarRightListener.
        topBar.setClick(new PurchaseTopBarRightListener(this));
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        view.findViewById(R.id.tv_search).setOnClickListener(this);
        view.findViewById(R.id.tv_filter).setOnClickListener(this);
        view.findViewById(R.id.tv_add_list).setOnClickListener(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PurchaseGoodsAdapter(getContext(), false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void loadData() {
        // Fetches the current page and the list count together; load-more fetches goods only.
        presenter.loadGoods(keyword, categoryId, "", "", goodsId, page);
        presenter.loadCartTotal();
    }

    /**
     * Pull-down: from the first page again.
     */
    @Override
    protected void onRefreshRequested() {
        page = 1;
        loadData();
    }

    /**
     * Pull-up: the next page.
     */
    @Override
    protected void onLoadMoreRequested() {
        presenter.loadGoods(keyword, categoryId, "", "", goodsId, page);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {
            // The keyword is read only on the search tap, so editing the box alone changes
            // nothing. The new keyword then applies to every later page.
            keyword = searchEdit.getText().toString();
            DensityUtils.hideKeyboard(searchEdit);
            onRefreshRequested();
        } else if (id == R.id.tv_filter) {
            // The first tap loads the categories, and showFilter opens the popup when they arrive;
            // later taps reuse the built popup.
            if (filterPopup == null) {
                presenter.loadFilter();
            } else {
                filterPopup.show(v);
            }
        } else if (id == R.id.tv_add_list) {
            List<PurchaseGoodsBean.ListBean> selected = new ArrayList<>();
            if (adapter.getItems() != null) {
                for (PurchaseGoodsBean.ListBean bean : adapter.getItems()) {
                    if (bean.isSel()) {
                        selected.add(bean);
                    }
                }
            }
            // Nothing ticked shows a toast and sends nothing.
            if (selected.isEmpty()) {
                ToastUtils.showLong(getStringRes(R.string.car_not_sel_goods));
            } else {
                presenter.submitGoods(selected);
            }
        }
    }

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<PurchaseGoodsBean> result) {
        stopLoading();
        // Page 1 replaces the list rather than appending to it, and ends the pull-down animation.
        if (page == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        List<PurchaseGoodsBean.ListBean> list = result.getResult().getList();
        // Example: with lastPage 3, pages 1 to 3 are appended, leaving page at 4. The next pull-up
        // requests page 4, and since 4 > 3 no rows are added and loading more stops.
        if (list == null || list.isEmpty() || page > result.getResult().getPage().getLastPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(list);
            refreshLayout.finishLoadMore();
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int code) {
        loadingLayout.showError();
    }

    @Override
    public void showFilter(List<GoodsFilterBean.Child> childBeans) {
        hideLoadingDialog();
        // A new popup is built on each call, but tv_filter asks for one only while none exists.
        filterPopup = new FilterPopup(getActivity());
        filterPopup.setListener(this);
        filterPopup.setChildList(childBeans);
        filterPopup.show(rootView);
    }

    @Override
    public void onConfirm(GoodsFilterBean.Child filter) {
        // A null filter means every category; the concatenation turns an id into a string.
        categoryId = filter == null ? "" : "" + filter.getId();
        onRefreshRequested();
    }

    @Override
    public void showTotal(BaseBean<TotalBean> total) {
        // Example: a total of 3 shows the car_purchase_list text followed by "(3)".
        topBar.setRightText(getStringRes(R.string.car_purchase_list) + "(" + total.getResult().getTotal() + ")");
    }

    /**
     * The ticked goods are in the purchase list: untick them and count the list again.
     */
    @Override
    public void showLoading() {
        hideLoadingDialog();
        // Unticks every row; the event posted below then leads to a fresh count through
        // onEventHandled.
        for (PurchaseGoodsBean.ListBean bean : adapter.getItems()) {
            bean.setSel(false);
        }
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new TaggedValue(50));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onEventHandled(int code, Object data) {
        // Codes 50 and 51 reload the list count; any other code is ignored here.
        if (code == 50 || code == 51) {
            presenter.loadCartTotal();
        }
    }
}
