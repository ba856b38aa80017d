/*
 * Shows the user's footprint items in a two-column grid, loaded one page at a time from
 * PersonRepository.getRoute. Each page is delivered through FootCallback and applied by
 * onRouteResult, which uses the same page-number rule as the other lists and then advances
 * pageNum. Tapping an item opens its goods details page.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.RouteAdapter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.bean.RouteBean;

public class MyFootActivity extends BaseActivity {

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RouteAdapter adapter;
    /**
     * Next page to request; it starts at 1 and is advanced by onRouteResult, never reset.
     */
    int pageNum = 1;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_foot_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Refresh is off; more items come only from pulling up to load more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new RouteAdapter(this);
        recyclerView.setAdapter(adapter);

        // Item taps come back through onItemAction.
        adapter.setListener(this);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    public void onItemAction(Object itemBean, int position) {
        RouteBean.ListBean bean = (RouteBean.ListBean)itemBean;
        ARouter.getInstance().build("/goods/details").withString("id", bean.getId()).navigation();
    }

    @Override
    protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected void loadData() {
        // The full-screen loading view is used only for the first page; later pages show the
        // load-more footer instead.
        if (pageNum == 1) {
            loadingLayout.showLoading();
        }
        PersonRepository.getInstance().getRoute(pageNum, new FootCallback(this));
    }

    // Applies a loaded page of footprints; an empty first page switches to a linear layout
    static void onRouteResult(MyFootActivity activity, RouteBean bean) {
        if (activity.pageNum == 1) {
            activity.loadingLayout.showContent();
            // A null list counts as empty here. The switch from two columns to one happens only on
            // the first page.
            if (bean.getList() == null || bean.getList().size() == 0) {
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // For an empty first page with lastPage 0, 1 is above 0, so loading is ended again with no
        // toast and nothing is appended.
        if (activity.pageNum > bean.getPage().getLastPage()) {
            if (activity.pageNum > 1) {
                ToastUtils.showLong(activity.getStringRes(R.string.no_more_data));
            }
            activity.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.adapter.appendItems(bean.getList());
            activity.refreshLayout.finishLoadMore();
        }
        // Advanced even when the end is reached.
        activity.pageNum++;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFootActivity.class);
        context.startActivity(intent);
    }
}
