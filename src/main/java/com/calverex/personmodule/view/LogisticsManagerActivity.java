/*
 * Shows a paged list of logistics addresses with pull-to-refresh and load-more, and lets the user
 * open the add screen, edit an entry or confirm deleting one. initView creates the presenter, and
 * initData then wires the list, adapter, add button and refresh layout. loadData asks the
 * presenter for page pageIndex. onResult appends the returned rows and advances pageIndex, while
 * onRefreshRequested clears the adapter and starts again at page 1. onItemAction records
 * deletePosition, which showLoading later uses to remove that row. Event 3 from the event handler
 * reloads everything with the loading dialog shown.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.LogisticsAdapter;
import com.calverex.personmodule.data.bean.LogisticsBean;
import com.calverex.personmodule.presenter.LogisticsPresenter;

/**
 * <p/>物流地址管理页面
 */
public class LogisticsManagerActivity extends BaseActivity implements LogisticsManagerView {

    /**
     * Next page to request. It starts at 1 and grows by one after every result, including one that
     * is past the last page.
     */
    private int pageIndex = 1;

    private LogisticsAdapter logisticsAdapter;

    /**
     * Adapter index recorded on every item action, edit or delete. showLoading removes the row at
     * this index, so it must still point at the tapped row when that callback arrives.
     */
    private int deletePosition;

    public RecyclerView recyclerView;

    LogisticsPresenter logisticsPresenter;

    public TextView addButton;

    private SmartRefreshLayout refreshLayout;

    public LinearLayout container;

    /**
     * Set to 1 in initView and not changed elsewhere in this class, so onError always shows the
     * error layout as it stands.
     */
    private int loadType;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogisticsManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // Created here, before initData and any loadData call, because every request goes through
        // it.
        logisticsPresenter = new LogisticsPresenter(this);
        loadType = 1;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_activity_logistics_manager;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refresh);

        recyclerView = findViewById(R.id.rv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        logisticsAdapter = new LogisticsAdapter(this);

        logisticsAdapter.setListener(this);

        recyclerView.setAdapter(logisticsAdapter);

        // Lets swipe-reveal rows such as the delete action track the user's drag gestures inside
        // the list.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        addButton = findViewById(R.id.add_tv);

        addButton.setOnClickListener(this);

        container = findViewById(R.id.container);

        // The activity handles both pull-to-refresh and load-more, which arrive as
        // onRefreshRequested and onLoadMoreRequested.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final void onRefreshRequested() {
        // Old rows are cleared and the no-more-data flag is reset before returning to page 1.
        // Otherwise page 1 would be appended after stale rows, and load-more would stay disabled
        // after the list had once reached its end.
        logisticsAdapter.clearItems();
        refreshLayout.setNoMoreData(false);
        pageIndex = 1;
        loadData();
    }

    @Override
    protected final void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        // The page number is sent as text, so pageIndex 2 becomes "2".
        logisticsPresenter.loadLogistics(pageIndex + "");
    }

    @Override
    protected void onViewClick(View v) {
        if (R.id.add_tv == v.getId()) {
            AddLogisticsActivity.start(this);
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
    public final void onResult(BaseBean<LogisticsBean> baseBean) {
        LogisticsBean logisticsBean = baseBean.getResult();
        PageBean page = logisticsBean.getPage();
        // For example, with lastPage 3, pageIndex is 4 after three pages. A fourth request then
        // toasts and disables load-more, although its list is still appended below.
        if (pageIndex > page.getLastPage()) {
            ToastUtils.showLong(getStringRes(R.string.no_more_data));
            refreshLayout.setNoMoreData(true);
        }
        // Both spinners are finished whichever gesture started the request, so the one that is
        // running stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        logisticsAdapter.appendItems(logisticsBean.getList());
        loadingLayout.showContent();
        hideLoadingDialog();
        pageIndex++;
    }

    @Override
    public final void showLoading() {
        // Removes the row recorded in onItemAction and animates its removal without rebinding the
        // whole list.
        logisticsAdapter.getItems().remove(deletePosition);
        logisticsAdapter.notifyItemRemoved(deletePosition);
        hideLoadingDialog();
    }

    @Override
    public final void onError(String message, int errorCode) {
        // The full-page error view replaces the list only for this load type. In every case the
        // loading dialog is dismissed.
        if (loadType == 1) {
            loadingLayout.showError();
        }
        hideLoadingDialog();
    }

    /**
     * 处理adapter里面的事件
     *
     * @param obj      view
     * @param position 下标
     */
    @Override
    public final void onItemAction(Object obj, int position) {
        // Stored before branching, so whatever the tapped view, a later removal targets this row.
        this.deletePosition = position;
        LogisticsBean.ListBean data = (LogisticsBean.ListBean) logisticsAdapter.getItems().get(position);
        View view = (View) obj;
        int id = view.getId();
        // The clicked child view decides the action. The row root opens the edit screen with the
        // entry's id, and the delete view asks for confirmation first.
        if (R.id.logistics_root_ll == id) {
            //编辑物流地址信息
            AddLogisticsActivity.startWithId(this, data.getId());
        } else if (R.id.logistics_delete == id) {
            //删除物流地址信息
            TipPopup.TipPopupBuilder dialog = new TipPopup.TipPopupBuilder(this);
            dialog.setMessage(getStringRes(R.string.mine_delete_logistics));
            // The confirm listener receives this activity and the entry, and it performs the
            // deletion itself.
            dialog.setListener(new LogisticsDeleteConfirmListener(this, data));
            dialog.showDefault();
        }
    }

    /**
     * 处理事件
     *
     * @param event 事件
     * @param obj   数据
     */
    @Override
    protected final void onEventHandled(int event, Object obj) {
        // Event 3 shows the loading dialog and reloads from page 1, clearing the current rows.
        if (event == 3) {
            showLoadingDialog();
            onRefreshRequested();
        }
    }
}
