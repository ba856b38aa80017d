/*
 * Each load-more asks the presenter for page pageNum. onResult clears the list on page 1, appends
 * pages up to the reported last page, and then advances pageNum. onError leaves pageNum unchanged,
 * so the next load-more asks for the same page again.
 */
package com.calverex.personmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.OrderAdapter;
import com.calverex.personmodule.presenter.OrderListPresenter;

/**
 * Paged order list for one user. The "is_trad" argument chooses fetchTraditionOrders or fetchOrders. The
 * list always asks for status "payment_success".
 */
public final class OrderListFragment extends BaseFragment implements OrderListView {

    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String guideId;
    /**
     * This value never changes in the shown code, so every request sends it.
     */
    private String payStatus = "payment_success";
    /**
     * Page numbers start at 1, and onResult treats page 1 as the start of a fresh list.
     */
    private int pageNum = 1;
    private OrderListPresenter presenter;
    private boolean isTrade;

    public static OrderListFragment newInstance(String userId, boolean isTrad) {
        Bundle bundle = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        bundle.putString("id", userId);
        bundle.putBoolean("is_trad", isTrad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final void initData(Bundle bundle) {
        guideId = bundle.getString("id");
        isTrade = bundle.getBoolean("is_trad");
        presenter = new OrderListPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_guide_detail_fragment_layout;
    }

    @Override
    protected final void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh);
        refreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh is switched off, so new pages only arrive through load-more.
        refreshLayout.setEnableRefresh(false);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected final boolean isLazyLoad() {
        return true;
    }

    @Override
    protected final void onLoadMoreRequested() {
        loadData();
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        if (isTrade) {
            presenter.fetchTraditionOrders(guideId, payStatus, pageNum);
        } else {
            presenter.fetchOrders(guideId, payStatus, pageNum);
        }
    }

    @Override
    protected final void onViewClick(View view) {

    }

    @Override
    public final void onRequestStart() {

    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onResult(BaseBean<OrderListBean> resultBean) {
        // The first page replaces whatever the adapter holds.
        if (pageNum == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean page = resultBean.getResult().getPage();
        // A page past the last one ends paging. For example, with lastPage 2, pages 1 and 2 are
        // appended and pageNum reaches 3. The next load-more then gets here, shows the
        // no-more-data toast and stops load-more.
        if (pageNum > page.getLastPage()) {
            // The toast is skipped when page 1 is already past the last page, so an empty first
            // result ends paging silently.
            if (pageNum > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(resultBean.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        hideLoadingDialog();
        // The page number advances after every result, including the one past the last page.
        pageNum++;
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        // Ends the load-more animation so the user can try again. The failed page is requested
        // again because pageNum was not advanced.
        refreshLayout.finishLoadMore();
        hideLoadingDialog();
    }
}
