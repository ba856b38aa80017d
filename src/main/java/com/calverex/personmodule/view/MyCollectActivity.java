/*
 * Lists the user's favourites page by page from CollectPresenter, with load-more only, so pageNum
 * only grows while the screen is open. Rows can be swiped to reveal an action. That action opens a
 * confirmation dialog whose CollectRemoveListener carries the item, and the row's position is kept
 * in selectedPosition. When the presenter reports success in showCancelSuccess, that row is
 * removed. Tapping a row opens the goods details route with the item's id.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.CollectAdapter;
import com.calverex.personmodule.data.bean.CollectInfoBean;
import com.calverex.personmodule.presenter.CollectPresenter;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, CollectInfoView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private CollectAdapter adapter;
    /**
     * Position of the row last offered for removal. A second dialog overwrites it, so
     * showCancelSuccess acts on the most recent one.
     */
    private int selectedPosition;
    private int pageNum = 1;

    CollectPresenter presenter;

    @Override
    protected void initView() {
        presenter = new CollectPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_collect_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // Pull-to-refresh is off and pageNum is never reset, so rows are only ever appended.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Lets swipe-layout rows slide open to show their action buttons.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected void loadData() {
        presenter.getCollectList(pageNum);
    }

    @Override
    public void onItemAction(Object itemBean, int position) {
        TipsDialog dialog = new TipsDialog(this);
        CollectInfoBean.ListBean bean = (CollectInfoBean.ListBean) itemBean;
        dialog.setMessage("是否确定取消收藏[" + bean.getTitle() + "]");
        dialog.setListener(new CollectRemoveListener(this, bean));
        dialog.show();
        // Dialog.show does not block, so this is stored before the user can confirm.
        selectedPosition = position;
    }

    @Override
    public void onPageChanged(int position) {
        CollectInfoBean.ListBean bean = adapter.getItems().get(position);
        // Opens the "/goods/details" route through ARouter, passing the item id under "id".
        ARouter.getInstance().build("/goods/details").withString("id", bean.getId()).navigation();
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
    public void onResult(BaseBean<CollectInfoBean> response) {
        List<CollectInfoBean.ListBean> list = response.getResult().getList();
        // The full-screen loading state is cleared only for the first page; later pages end
        // through the load-more footer.
        if (pageNum == 1) {
            stopLoading();
        }
        // Same end rule as the other lists: a page number above lastPage means no more data, and
        // the toast is shown only past page 1.
        if (pageNum > response.getResult().getPage().getLastPage()) {
            if (pageNum > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(list);
            refreshLayout.finishLoadMore();
        }
        pageNum++;
    }

    @Override
    public void onError(String error, int type) {
        stopLoading();
    }

    @Override
    public void showCancelSuccess() {
        stopLoading();
        // Drops the row saved by onItemAction from both the display and the adapter's list.
        adapter.notifyItemRemoved(selectedPosition);
        adapter.getItems().remove(selectedPosition);
    }

    @Override
    public void showEmpty() {
        // An empty result just leaves the loading state; no rows are changed.
        stopLoading();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }
}
