/*
 * Shows a goods item's reviews in a paged list with pull-to-refresh and load-more. Each load goes
 * through the presenter given to setPresenter, and showEvaluates takes each page of results. The
 * shared page field tells the request which page to fetch and tells showEvaluates whether to
 * replace the list or append to it. The host activity must be GoodsDetailsActivity, because
 * initView casts to it.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.EvaluateAdapter;
import com.calverex.goodsmodule.presenter.GoodsDetailsPresenter;

import java.util.List;

public final class EvaluateFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private GoodsDetailsPresenter presenter;
    private EvaluateAdapter evaluateAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based number of the last page requested; refresh resets it to 1 and load-more raises
     * it by one before loading.
     */
    private int page = 1;
    private View container;

    public static EvaluateFragment newInstance() {
        Bundle mBundle = new Bundle();
        EvaluateFragment fragment = new EvaluateFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_evaluate_fragment;
    }

    @Override
    protected void initView(View rootView) {
        container = rootView.findViewById(R.id.container);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        evaluateAdapter = new EvaluateAdapter(getContext(), getActivity());
        recyclerView.setAdapter(evaluateAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The top padding equals the activity's top bar height, so the list starts below the bar.
        container.setPadding(0, ((GoodsDetailsActivity) getActivity()).getTopBarHeight(), 0, 0);
    }
    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
        // Nothing is requested until setPresenter has run; the page is sent as a decimal string,
        // so page 3 becomes "3".
        if (presenter != null) {
            presenter.loadEvaluations("" + page);
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    public void setPresenter(GoodsDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    public void showEvaluates(List<GoodsEvaluateBean.ListBean> lists) {
        if (page == 1) {
            refreshLayout.finishRefresh();
            // A short first page is the only page; a full one may have more after it.
            refreshLayout.setNoMoreData(lists.size() < 12);
            evaluateAdapter.setItems(lists);
            evaluateAdapter.notifyDataSetChanged();
        } else {
            evaluateAdapter.appendItems(lists);
            // A later page with 12 or more items keeps load-more open; for example, page 3 with 5
            // items ends loading with no more data.
            if (evaluateAdapter.getItems() == null || lists.size() >= 12) {
                refreshLayout.finishLoadMore();
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

}
