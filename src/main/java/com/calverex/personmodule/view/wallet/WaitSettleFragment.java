/*
 * Lists pending-settlement orders for one tab key, loaded page by page through
 * WaitSettlePresenter. The tab comes from the fragment arguments. Loading starts lazily and
 * continues on pull-up, and each result either appends items or marks the end of the data. page
 * begins at 1 and advances after each result; the first page also clears the list and sets the
 * subtotal.
 */
package com.calverex.personmodule.view.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.WaitSettleAdapter;
import com.calverex.personmodule.data.bean.WaitSettleBean;
import com.calverex.personmodule.presenter.WaitSettlePresenter;

public final class WaitSettleFragment extends BaseFragment implements WaitSettleView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WaitSettleAdapter adapter;
    private TextView totalPriceText;
    private String tab;
    private WaitSettlePresenter presenter;
    /**
     * Next page to request. Only onResult increments it, so an error leaves it unchanged and the
     * next pull-up asks for the same page again.
     */
    private int page = 1;

    public WaitSettleFragment() {
    }

    /**
     * Passes the tab key through arguments rather than a field, so the fragment manager restores
     * it when it recreates the fragment.
     */
    public static WaitSettleFragment newInstance(String tab) {
        Bundle args = new Bundle();
        WaitSettleFragment fragment = new WaitSettleFragment();
        args.putString("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        // The arguments must carry "tab", and newInstance always sets it. The presenter is created
        // here, so a loadData call that comes earlier does nothing.
        tab = arguments.getString("tab");
        presenter = new WaitSettlePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_wait_settle_fragment_layout;
    }

    @Override
    protected void initView(View rootView) {
        totalPriceText = (TextView) rootView.findViewById(R.id.tv_total_price);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WaitSettleAdapter(getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        // Registers this fragment as the load-more listener; pulling down is turned off, pulling
        // up loads the next page.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onLoadMoreRequested() {
        loadData();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void loadData() {
        // Skips the request if initData has not yet created the presenter.
        if (presenter != null)
            presenter.loadWaitSettle(tab, page);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onResult(BaseBean<WaitSettleBean> data) {
        // The first page resets the list and shows the subtotal from its payload; later pages only
        // append.
        if (page == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
            totalPriceText.setText("小计：¥" + data.getResult().getTotalFee());
        }
        PageBean pageBean = data.getResult().getPage();
        // Once page is past the last page, nothing is appended and load-more is closed, with the
        // toast shown only after page 1. With lastPage 3, a request for page 4 shows the toast;
        // with lastPage 0, page 1 closes silently and leaves an empty list.
        if (page > pageBean.getLastPage()) {
            if (page > 1) ToastUtils.showLong(getStringRes(R.string.no_more_data));
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(data.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        hideLoadingDialog();
        // Incremented even after the end was reached, so any further call also lands past
        // lastPage.
        page++;
    }

    @Override
    public void onError(String error, int code) {
        refreshLayout.finishLoadMore();
        hideLoadingDialog();
    }

}
