/*
 * Shows a paged, searchable list of distributors backed by DistributorListPresenter. pageNo is the
 * next page to request: refresh and search reset it to 1, and every result increments it, so
 * load-more simply asks for the next page. Item taps arrive as the clicked child view, whose tag
 * carries the item; the position is stored so that later update events and delete results can
 * change that row in place. Event type 41 either appends a new item or replaces the selected one,
 * depending on isAdding.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.DistributorAdapter;
import com.calverex.personmodule.data.bean.DistributorListBean;
import com.calverex.personmodule.presenter.DistributorListPresenter;
import com.calverex.personmodule.view.DistributorDetailActivity;
import com.calverex.personmodule.view.DistributorListView;
import com.calverex.personmodule.view.EditDistributorActivity;

/**
 * 手机钱包--代充商列表页
 */
public class DistributorListActivity extends BaseActivity implements DistributorListView {

    private TopBarView topBar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DistributorAdapter adapter;

    InputEditText searchInput;
    /**
     * Passed unchanged to every fetch; it stays null until search runs.
     */
    String keyword;
    DistributorListBean.ListBean selectedItem;
    DistributorListPresenter presenter;
    private int selectedPosition;
    /**
     * Chooses between append and replace in onEventHandled; onItemAction clears it when an edit
     * starts.
     */
    boolean isAdding;
    /**
     * One-based page to fetch next; it is advanced after each onResult.
     */
    private int pageNo = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, DistributorListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 按输入的关键字重新搜索，关键字为空时提示
     */
    final void search() {
        // The keyword is stored before the check, so an empty search still replaces it and later
        // load-more calls use the empty value.
        keyword = searchInput.getText();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showLong("请输入需要搜索的内容!");
        } else {
            onRefreshRequested();
        }
    }

    /**
     * Hides the soft keyboard opened for the search field.
     */
    final void hideKeyboard() {
        DensityUtils.hideKeyboard(searchInput);
    }

    @Override
    protected final void initView() {
        presenter = new DistributorListPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_distributor_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        searchInput = findViewById(R.id.edit_kw);
        searchInput.setBackground(getResources().getDrawable(R.drawable.shape_react_gray));
        EditText editText = searchInput.getEtText();
        // The activity itself handles refresh and load-more; those calls land in
        // onRefreshRequested and onLoadMoreRequested.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        topBar.setClick(new AddDistributorListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DistributorAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The Enter key on the inner EditText is handled by EnterKeyListener, which holds this
        // activity.
        editText.setOnKeyListener(new EnterKeyListener(this));
        DensityUtils.initInput(searchInput);
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more does not touch pageNo; it fetches whatever page the previous result advanced
        // to.
        loadData();
    }

    /**
     * Resets to page 1 and reloads from the start.
     */
    @Override
    protected final void onRefreshRequested() {
        pageNo = 1;
        loadData();
    }

    @Override
    protected final void loadData() {
        presenter.fetchDistributorList(keyword, pageNo);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public final void onItemAction(Object data, int position) {
        // The adapter passes the clicked view; its id picks the action and its tag must hold the
        // ListBean for that row.
        View view = (View) data;
        int id = view.getId();
        selectedItem = (DistributorListBean.ListBean) view.getTag();
        // Kept for later callbacks: onEventHandled replaces this row and showResult removes it.
        selectedPosition = position;
        if (id == R.id.ll_edit) {
            isAdding = false;
            EditDistributorActivity.start(this, selectedItem.getId());
        } else if (id == R.id.ll_see_details) {
            DistributorDetailActivity.start(this, selectedItem.getId());
        } else if (id == R.id.tv_del) {
            // Deletion waits for confirmation; DistributorRefreshListener receives the popup's
            // answer, and the row is removed only when showResult arrives.
            new TipPopup.TipPopupBuilder(this)
                    .setMessage(getStringRes(R.string.mine_del_this_distributor))
                    .setListener(new DistributorRefreshListener(this))
                    .show(refreshLayout);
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
    public final void onResult(BaseBean<DistributorListBean> result) {
        // A page-1 result replaces the list, so old rows are cleared and the pull-to-refresh
        // indicator is closed.
        if (pageNo == 1) {
            adapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean page = result.getResult().getPage();
        // Example: lastPage 3 and pageNo 4 means nothing is appended and the no-more-data toast
        // appears; with pageNo 1 and lastPage 0 the list stays empty and no toast appears.
        if (pageNo > page.getLastPage()) {
            if (pageNo > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.appendItems(result.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // The counter advances on both branches, so after the end is reached further calls keep
        // asking for higher pages.
        pageNo++;
    }

    @Override
    public final void onError(String msg, int code) {
        loadingLayout.showError();
    }


    @Override
    protected final void onEventHandled(int type, Object data) {
        // Type 41 carries a ListBean; isAdding picks between appending it and replacing the row at
        // selectedPosition.
        if (type == 41) {
            if (isAdding) {
                //添加代充商，列表中添加一条
                adapter.addItem((DistributorListBean.ListBean) data);
            } else {
                //更新代充商则刷新对应条目
                adapter.getItems().set(selectedPosition, (DistributorListBean.ListBean) data);
                // The replacement relies on the list not having shifted since the item was tapped,
                // or a different row would be overwritten.
                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    public final void showEmptyList() {
        hideLoadingDialog();
    }

    @Override
    public final void showResult(BaseBean<String> result) {
        hideLoadingDialog();
        ToastUtils.showLong(result.getMsg());
        // Removes the row recorded by onItemAction when the delete popup was opened.
        adapter.getItems().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);

    }
}
