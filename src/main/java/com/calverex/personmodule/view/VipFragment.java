/*
 * Paged, pull-to-refresh list of VIP entries for one tab. VipPresenter loads each page and reports
 * back through the VipView callbacks. The tab name comes from the arguments and is sent with the
 * page counter. onResult appends rows and advances the counter, a refresh resets it to 1, and
 * onError only stops the spinners. On the "guide" tab an add button opens EditGuideActivity, and
 * tapping a row opens GuideDetailActivity for that row's id.
 */
package com.calverex.personmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.VipAdapter;
import com.calverex.personmodule.data.bean.VipBean;
import com.calverex.personmodule.presenter.VipPresenter;

public final class VipFragment extends BaseFragment implements VipView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private VipAdapter adapter;
    private View addView;

    /**
     * Tab key passed to the presenter. The value "guide" also shows the add button and lets the
     * refresh event reload the list.
     */
    private String tab;
    private int page = 1;
    private VipPresenter presenter;

    public static VipFragment newInstance(final String tab) {
        VipFragment form = new VipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        form.setArguments(bundle);
        return form;
    }

    @Override
    protected void initData(Bundle bundle) {
        tab = (String) bundle.get("tab");
        // Created in initData, and loadData skips the request while it is still null.
        presenter = new VipPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_vip_fragment_layout;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VipAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        addView = view.findViewById(R.id.tv_add);
        addView.setOnClickListener(this);
        if (tab.equals("guide")) {
            addView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshRequested() {
        // Items are not cleared here. onResult clears them when page 1 arrives, so the old rows
        // stay on screen until the new ones come.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            presenter.loadVip(tab, page);
        }
    }

    @Override
    protected void onViewClick(View v) {
        EditGuideActivity.start(getContext(), "");
    }

    @Override
    public void onPageChanged(int position) {
        // The position indexes the adapter's items directly, so it must be a data index.
        VipBean.ListBean item = adapter.getItems().get(position);
        GuideDetailActivity.start(getContext(), item.getId() + "");
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(final BaseBean<VipBean> baseBean) {
        if (page == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean p = baseBean.getResult().getPage();
        // With lastPage 2, pages 1 and 2 append rows and raise the counter to 3. Loading page 3
        // finds 3 > 2, shows the toast and ends load-more. A first page already past lastPage, as
        // with lastPage 0, ends load-more without the toast.
        if (page > p.getLastPage()) {
            if (page > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(baseBean.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        hideLoadingDialog();
        // Raised even past the last page. Only a refresh brings it back to 1.
        page++;
    }

    @Override
    public void onError(final String msg, final int code) {
        // The counter is not raised, so the next attempt requests the same page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideLoadingDialog();
    }

    @Override
    protected void onEventHandled(final int eventCode, final Object eventData) {
        switch (eventCode) {
            // Event code 66 with the string "guide" as data reloads the list from page 1. The data
            // is cast to String, so any payload sent with this code must be a string.
            case 66:
                String from = (String) eventData;
                if (from.equals("guide")) {
                    onRefreshRequested();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoadMoreRequested() {
        loadData();

    }
}
