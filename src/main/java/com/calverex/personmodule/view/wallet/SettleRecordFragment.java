/*
 * Shows a paged list of settle records for the status given to newInstance, with pull to refresh
 * and load more. initData reads the status and creates the presenter; initView then builds the
 * adapter with that status, so it relies on initData having run first. Refresh resets pageNo to 1
 * and load more reuses it; onResult clears on page 1, appends or marks the end, and advances
 * pageNo. Tapping an item asks for confirmation, and when showRecords runs the remembered row is
 * removed and event 24 is posted, which already loaded status 4 lists answer by refreshing.
 */
package com.calverex.personmodule.view.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.SettleRecordAdapter;
import com.calverex.personmodule.data.bean.SettleRecordBean;
import com.calverex.personmodule.presenter.SettleRecordPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的钱包 结算记录的fragment
 */
public final class SettleRecordFragment extends BaseFragment implements SettleRecordView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private String status;//结算状态
    private SettleRecordAdapter adapter;
    SettleRecordPresenter presenter;
    /**
     * Next page to request: starts at 1, reset by refresh and advanced after every result.
     */
    private int pageNo = 1;
    /**
     * Saved with selectedPosition in onItemAction; showRecords removes the row at that position.
     */
    SettleRecordBean.ListBean selectedItem;//要移除的item是哪一个
    private int selectedPosition;//选中的item的下标
    private boolean eagerLoad;
    /**
     * Becomes true on the first result; event 24 only triggers a refresh after that.
     */
    private boolean loaded;

    /**
     * 初始化Fragment
     */
    public static SettleRecordFragment newInstance(String status) {
        Bundle args = new Bundle();
        args.putString("status", status);
        SettleRecordFragment fragment = new SettleRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_settle_record_fragment;
    }

    @Override
    protected final void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SettleRecordAdapter(getContext(), status);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout = rootView.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only status 1 lists get the swipe touch handling for their rows.
        if (status.equals("1")) {
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));//是会去显示item:删除栏 并且up了才给删除
        }
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;//去加载消息时候 加载图
    }

    @Override
    protected final boolean isLazyLoad() {
        // Status 1 or eagerLoad forces lazy loading; any other status keeps the base default.
        return "1".equals(status) || eagerLoad ? true : super.isLazyLoad();
    }

    @Override
    protected final void onLoadMoreRequested() {
        loadData();
    }

    @Override
    protected final void onRefreshRequested() {
        pageNo = 1;
        loadData();
    }

    @Override
    protected final void loadData() {
        // Does nothing until initData has created the presenter.
        if (presenter != null) {
            presenter.loadSettleRecords(status, pageNo);
        }
    }

    @Override
    public final void onItemAction(Object item, int position) {
        selectedItem = (SettleRecordBean.ListBean) item;
        selectedPosition = position;
        new TipPopup.TipPopupBuilder(getContext())
                .setMessage(getStringRes(R.string.mine_is_cancel_apply))
                .setListener(new SettleRecordConfirmListener(this))
                .show(refreshLayout);

    }

    @Override
    protected final void onViewClick(View v) {
    }

    @Override
    protected final void initData(Bundle arguments) {
        status = arguments.getString("status");
        presenter = new SettleRecordPresenter(this);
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
    public final void onResult(BaseBean<SettleRecordBean> familyBean) {
        loaded = true;
        // Page 1 clears the list first, so a refresh replaces the rows instead of appending to
        // them.
        if (pageNo == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean page = familyBean.getResult().getPage();
        // Past the last page nothing is appended and load more is closed; the toast is skipped on
        // page 1, so an empty first load stays silent. Example: with lastPage 3, pageNo is 4 after
        // page 3 arrives, and the next load shows the toast.
        if (pageNo > page.getLastPage()) {
            if (pageNo > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(familyBean.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // pageNo still advances in the no-more-data case.
        pageNo++;
    }

    @Override
    public final void onError(String error, int type) {
        loadingLayout.showError();
    }

    @Override
    public final void showRecords() {
        hideLoadingDialog();
        // The saved position is used as is, so this relies on the list not having changed since
        // the tap.
        adapter.getItems().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        EventBus.getDefault().post(new TaggedValue(24));
        //删除成功 去刷新页面
    }

    @Override
    public final void hideRecords() {
        hideLoadingDialog();
    }

    @Override
    protected final void onEventHandled(int what, Object data) {
        switch (what) {
            case 24:
                // Only a status 4 list that has already loaded once refreshes on event 24.
                if (loaded && "4".equals(status)) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }
}
