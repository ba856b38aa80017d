/*
 * Shows a searchable, paged list of guides with swipe-to-delete rows. search reads the keyword and
 * restarts from page 1. Each loadData call sends the stored keyword and pageIndex to
 * GuidePresenter. onResult clears the list when page 1 comes back, then either appends the rows or
 * marks the end of the data, and advances pageIndex. A delete sends the row's id to the presenter,
 * and success is reported through showEmpty. Event 66 reloads from page 1 with the same keyword.
 */
package com.calverex.personmodule.view;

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
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.GuideAdapter;
import com.calverex.personmodule.data.bean.GuideBean;
import com.calverex.personmodule.presenter.GuidePresenter;

/**
 * 导购页面
 */
public class MineGuideActivity extends BaseActivity implements GuideView {
    private TopBarView topBar;
    InputEditText keywordInput;

    private RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;
    private GuidePresenter guidePresenter;
    /**
     * Stays null until search stores the input. Later load-more pages reuse it, so every page
     * belongs to the same query.
     */
    String keyword;
    private GuideAdapter guideAdapter;
    private int pageIndex = 1;

    /**
     * 读取输入的关键字并从第一页重新搜索，关键字为空时提示
     */
    static void search(MineGuideActivity activity) {
        // Stored on the activity rather than passed along, because loadData and later pages read
        // it from here.
        activity.keyword = activity.keywordInput.getText();
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtils.showLong("请输入需要搜索的内容!");
        } else {
            // This resets only the page number. The old rows stay until onResult clears them on
            // page 1.
            activity.onRefreshRequested();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        guidePresenter = new GuidePresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_guide_activity_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        topBar.setClick(new GuideRightClickListener(this));
        keywordInput = findViewById(R.id.edit_kw);
        keywordInput.setBackground(getResources().getDrawable(R.drawable.shape_react_gray));
        EditText etText = keywordInput.getEtText();
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        guideAdapter = new GuideAdapter(this);
        guideAdapter.setListener(this);
        recyclerView.setAdapter(guideAdapter);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // The key listener and text watcher both receive this activity, and they are attached to
        // the inner EditText rather than the wrapper.
        etText.setOnKeyListener(new GuideKeyListener(this));

        etText.addTextChangedListener(new GuideTextWatcher(this, etText));

        // Opens the keyboard on the search field as soon as the page is set up.
        DensityUtils.showKeyboard(keywordInput);
    }

    @Override
    protected final void onRefreshRequested() {
        // Unlike a full clear here, the adapter is emptied in onResult when page 1 arrives, so the
        // old list stays visible until then.
        pageIndex = 1;
        loadData();
    }

    @Override
    protected final void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public final void onItemAction(Object obj, int position) {
        View target = (View) obj;
        if (target.getId() == R.id.tv_del) {
            GuideBean.ListBean listBean = (GuideBean.ListBean) target.getTag();
            // The entry is found through the view's tag, not the position. The row is not removed
            // here; success only shows a toast in showEmpty.
            guidePresenter.deleteGuide(listBean.getId());
        }
    }

    @Override
    protected final View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected final void loadData() {
        guidePresenter.loadGuide(keyword, pageIndex);
    }

    @Override
    protected void onViewClick(View v) {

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
    public final void onResult(BaseBean<GuideBean> baseBean) {
        // A page-1 reply replaces everything, so a new search never mixes with earlier results.
        if (pageIndex == 1) {
            guideAdapter.clearItems();
            refreshLayout.finishRefresh();
        }
        PageBean pageBean = baseBean.getResult().getPage();
        // For example, with lastPage 2, pageIndex is 3 after two pages. Requesting page 3 toasts,
        // disables load-more and appends nothing. If lastPage is below 1 on the first page,
        // load-more is disabled without the toast.
        if (pageIndex > pageBean.getLastPage()) {
            if (pageIndex > 1) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
            }
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            guideAdapter.appendItems(baseBean.getResult().getList());
            refreshLayout.finishLoadMore();
        }
        stopLoading();
        // Incremented even on a past-the-end reply.
        pageIndex++;
    }

    @Override
    public final void onError(String message, int errorCode) {
        // Error code 1 replaces the list with the full error view. Any other code only dismisses
        // the loading dialog.
        if (errorCode == 1) {
            loadingLayout.showError();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    protected final void onEventHandled(int event, Object obj) {
        // Event 66 reloads from page 1, keeping the current keyword.
        if (event == 66) {
            onRefreshRequested();
        }
    }

    @Override
    public final void showEmpty() {
        // Used as the delete-success signal: the dialog is dismissed and a success toast is shown.
        hideLoadingDialog();
        ToastUtils.showLong("删除成功");
    }
}
