/*
 * Shows a paged list of store orders for the status given in its arguments. A row tap opens the
 * order detail, and a row's tv_btn opens the audit screen. pageIndex starts at 1 and refresh
 * resets it; each result clears the list on page 1, appends unless the page is past the last one,
 * and then advances it. Event 19 refreshes only the all, audit and pay lists, and only once they
 * have loaded.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.StoreOrderAdapter;
import com.calverex.ordermodule.data.bean.StoreOrderBean;
import com.calverex.ordermodule.presenter.StoreOrderPresenter;

public final class StoreOrderListFragment extends BaseFragment implements StoreOrderListView {
    private RecyclerView recyclerView;
    private String status;
    private SmartRefreshLayout refreshLayout;
    private StoreOrderAdapter adapter;
    private StoreOrderPresenter presenter;
    /**
     * Set by markNeedReload, after which isLazyLoad answers true.
     */
    private boolean needReload;
    private boolean dataLoaded;
    private int pageIndex = 1;
    /**
     * The order and position from the last button tap; only the audit launch uses the order's id.
     */
    private StoreOrderBean.ListBean selectedOrder;
    private int selectedPosition;

    /**
     * Stores status under the key status, which initData reads back.
     */
    public static StoreOrderListFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        StoreOrderListFragment fragment = new StoreOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initData(Bundle bundle) {
        this.status = bundle.getString("status");
        this.presenter = new StoreOrderPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_fragment;
    }

    @Override
    protected final void initView(View view) {
        // 设置RefreshLayout
        this.refreshLayout = view.findViewById(R.id.refresh);

        this.recyclerView = view.findViewById(R.id.rv_order);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new StoreOrderAdapter(getContext());
        this.recyclerView.setAdapter(adapter);
        this.adapter.setListener(this);
        // Registers this fragment as the refresh layout's listener, which drives
        // onLoadMoreRequested and onRefreshRequested.
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return this.refreshLayout;
    }

    @Override
    protected final boolean isLazyLoad() {
        // The audit list and any list marked by markNeedReload answer true; a pay list that is not
        // marked uses the base class value.
        return "audit".equals(this.status) || needReload ? true : super.isLazyLoad();
    }

    @Override
    protected final void onLoadMoreRequested() {
        this.loadData();
    }

    @Override
    protected final void onRefreshRequested() {
        // Resetting to 1 makes onResult clear the old rows first.
        this.pageIndex = 1;
        this.loadData();
    }

    @Override
    protected final void loadData() {
        // Skips the request when initData has not yet created the presenter.
        if (this.presenter != null) {
            this.presenter.loadStoreOrders(this.status, this.pageIndex);
        }
    }

    @Override
    protected final void onViewClick(View view) {
    }

    @Override
    public final void onPageChanged(int position) {
        // Takes the id from the adapter item at that position, so the position must be inside the
        // current list.
        StoreOrderDetailActivity.start(getContext(), ((StoreOrderBean.ListBean) adapter.getItems().get(position)).getId());
    }

    @Override
    public final void onItemAction(Object view, int position) {
        View v = (View) view;
        int viewId = v.getId();
        // The tapped view's tag must hold its row's ListBean.
        this.selectedOrder = (StoreOrderBean.ListBean) v.getTag();
        this.selectedPosition = position;
        if (viewId == R.id.tv_btn) {
            AuditOrderActivity.start(getContext(), this.selectedOrder.getId(), true);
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
    public final void onResult(BaseBean<StoreOrderBean> response) {
        this.dataLoaded = true;
        if (this.pageIndex == 1) {
            adapter.clearItems();
            this.refreshLayout.finishRefresh();
        }
        PageBean page = response.getResult().getPage();
        // With lastPage 2 and pageIndex 3, nothing is appended, the toast shows, and load-more
        // closes; on page 1 the toast is skipped.
        if (this.pageIndex > page.getLastPage()) {
            if (this.pageIndex > 1) {
                ToastUtils.showLong(this.getStringRes(R.string.no_more_data));
            }
            this.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(response.getResult().getList());
            this.refreshLayout.finishLoadMore();
        }

        this.stopLoading();
        // Advances in both branches, including when nothing was appended.
        this.pageIndex++;
    }

    @Override
    public final void onError(String message, int code) {
        // Stops both the refresh and the load-more indicators before showing the error view, so a
        // failed request leaves neither of them running.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        this.loadingLayout.showError();
    }

    public final void markNeedReload() {
        this.needReload = true;
    }

    @Override
    protected final void onEventHandled(int code, Object data) {
        // dataLoaded keeps a list that has never loaded from being refreshed; every other status
        // ignores code 19.
        if (code == 19 && ("all".equals(this.status) || "audit".equals(this.status) || "pay".equals(this.status))
                && this.dataLoaded) {
            this.refreshLayout.autoRefresh();
        }
    }
}
