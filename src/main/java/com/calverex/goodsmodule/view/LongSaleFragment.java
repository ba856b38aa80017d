/*
 * Shows the goods of one flash-sale slot, passed in as the serialized title bean, and pages them
 * through GoodsPresenter. A refresh resets to page 1 and clears the adapter. Load-more asks for
 * the current pageIndex, which onResult advances after appending, so pages arrive in order.
 * onResult also gives the adapter the slot's start, server and end times before any new rows bind,
 * and it finishes whichever gesture started the request. Row taps come back through onPageChanged
 * as indexes into the adapter's items and open the goods details.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.presenter.GoodsPresenter;

import java.util.List;

/**
 * One tab of flash-sale goods for a single sale slot, paged from page 1 with pull-to-refresh and
 * load-more.
 */
public final class LongSaleFragment extends BaseFragment implements FlashSaleGoodsView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView backTopView;

    /**
     * Next page to request, starting at 1. onResult increments it and onRefresh sets it back to 1.
     */
    private int pageIndex = 1;
    private GoodsPresenter presenter;
    private LongSaleAdapter adapter;
    private FlashSaleTitleBean.ListBean saleTitle;

    /**
     * The slot travels in the fragment arguments, which Android keeps when it recreates the
     * fragment, unlike constructor parameters.
     */
    public static LongSaleFragment newInstance(FlashSaleTitleBean.ListBean saleTitle) {
        Bundle args = new Bundle();
        LongSaleFragment fragment = new LongSaleFragment();
        args.putSerializable("bean", saleTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        // The argument key must match the "bean" key used in newInstance.
        saleTitle = (FlashSaleTitleBean.ListBean) arguments.getSerializable("bean");
        // The presenter receives this fragment as its view, which is how results reach onResult
        // and onError.
        presenter = new GoodsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_long_flash_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        backTopView = view.findViewById(R.id.mall_back_top_iv);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LongSaleAdapter(getContext());
        // The fragment handles goods row taps itself, through onPageChanged.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // One listener handles both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onPageChanged(int position) {
        // The position arrives already shifted by one from the adapter, which skips the countdown
        // header row.
        GoodsBean.ListBean bean = adapter.getItems().get(position);
        GoodsDetailsActivity.start(getContext(), bean.getId());
    }

    /**
     * 刷新加载第一页
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // A refresh restarts at page 1 and clears the old rows before loading, so pages are not
        // appended twice.
        pageIndex = 1;
        adapter.clearItems();
        // Turns load-more back on after an earlier last page switched it off.
        refreshLayout.setNoMoreData(false);
        loadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Asks for the page pageIndex already points to, because onResult advanced it after the
        // previous page.
        loadData();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * 加载列表数据
     */
    @Override
    protected void loadData() {
        // The page number is sent as a string, so page 3 is sent as "3".
        presenter.loadLongSaleList(saleTitle.getId(), pageIndex + "");
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<GoodsBean> result) {
        hideLoadingDialog();
        // Page 1 finishes the refresh gesture. Later pages finish load-more and, once past the
        // last page, mark that there is no more data.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            PageBean pageBean = result.getResult().getPage();
            // For example, with lastPage 3, a request for page 4 shows the no-more-data toast and
            // turns load-more off.
            if (pageIndex > pageBean.getLastPage()) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        List<GoodsBean.ListBean> list = result.getResult().getList();
        // The sale times are set before appending, because binding the header and the goods rows
        // reads them.
        adapter.setSaleTimes(saleTitle.getStartAt(), saleTitle.getTime(), saleTitle.getEndAt());
        adapter.appendItems(list);
        // Advances only on success, so a failed request retries the same page.
        pageIndex++;
    }

    @Override
    public void onError(String error, int code) {
        hideLoadingDialog();
        // Ends whichever gesture started the request, chosen by pageIndex in the same way as in
        // onResult.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
