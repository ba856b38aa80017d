/*
 * Shows one flash-sale session: a header whose label and countdown depend on where the current
 * time falls between the session's start and end, and a paged list of that session's goods. The
 * session bean travels through newInstance's arguments to initData, which also creates the
 * presenter. initView then builds the header and the list from that bean. Refresh and load-more
 * both go through loadData, the presenter answers through onResult or onError, and page tracks
 * which page to request next.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.bean.PageBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.countdownview.CountdownView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.presenter.GoodsPresenter;

public final class FlashSaleFragment extends BaseFragment implements FlashSaleGoodsView {
    
    private SmartRefreshLayout refreshLayout;
    public ImageView imageView;
    public TextView leftText;
    public TextView centerText;
    public CountdownView countdownView;
    public TextView rightText;
    public RecyclerView recyclerView;
    private GoodsPresenter presenter;
    private FlashSaleGoodsAdapter adapter;
    private FlashSaleTitleBean.ListBean listBean;
    /**
     * Next page to request. It starts at 1, onRefresh resets it, and only a successful result
     * advances it, so after an error the same page is requested again.
     */
    private int page = 1;
    
    public static FlashSaleFragment newInstance(FlashSaleTitleBean.ListBean listBean) {
        Bundle args = new Bundle();
        FlashSaleFragment fragment = new FlashSaleFragment();
        // The key "bean" must match the lookup in initData.
        args.putSerializable("bean", listBean);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    protected void initData(Bundle bundle) {
        // initView and loadData both dereference listBean, so they depend on this value having
        // been stored first.
        this.listBean = (FlashSaleTitleBean.ListBean) bundle.getSerializable("bean");
        this.presenter = new GoodsPresenter(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.goods_flash_sale_fragment_layout;
    }
    
    @Override
    protected void initView(View view) {
        this.refreshLayout = view.findViewById(R.id.refresh);
        this.refreshLayout.setOnRefreshLoadMoreListener(this);
        this.imageView = view.findViewById(R.id.iv);
        this.leftText = view.findViewById(R.id.tv_left);
        this.centerText = view.findViewById(R.id.tv_center);
        this.countdownView = view.findViewById(R.id.count_view);
        this.rightText = view.findViewById(R.id.tv_right);
        this.recyclerView = view.findViewById(R.id.rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new FlashSaleGoodsAdapter(getContext());
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // The bean's times are in seconds, and appending "000" to the digit string turns them into
        // milliseconds before parsing, e.g. 1700 becomes 1700000. A non-numeric value makes
        // Long.valueOf throw NumberFormatException.
        Long nowTime = Long.valueOf(listBean.getTime() + "000");
        Long startTime = Long.valueOf(listBean.getStartAt() + "000");
        Long endTime = Long.valueOf(listBean.getEndAt() + "000");
        // Before the start, the countdown runs to the start. Between start and end, it runs to the
        // end. After the end, the finished label shows and the countdown is visible but never
        // started. If now equals start or end exactly, no branch runs and the views keep their
        // layout state. Example: start 1000 ms and now 400 ms give a 600 ms countdown.
        if (startTime > nowTime) {
            this.leftText.setVisibility(View.VISIBLE);
            this.centerText.setVisibility(View.GONE);
            this.rightText.setVisibility(View.VISIBLE);
            this.countdownView.setVisibility(View.VISIBLE);
            this.rightText.setText("距开始");
            this.countdownView.start(startTime - nowTime);
        } else if (startTime < nowTime && nowTime < endTime) {
            this.leftText.setVisibility(View.VISIBLE);
            this.centerText.setVisibility(View.GONE);
            this.rightText.setVisibility(View.VISIBLE);
            this.countdownView.setVisibility(View.VISIBLE);
            this.rightText.setText("距结束");
            this.countdownView.start(endTime - nowTime);
        } else if (nowTime > endTime) {
            this.leftText.setVisibility(View.VISIBLE);
            this.centerText.setVisibility(View.GONE);
            this.rightText.setVisibility(View.VISIBLE);
            this.countdownView.setVisibility(View.VISIBLE);
            this.rightText.setText("已结束");
        }
        // The adapter gets the same three millisecond values, so its items can judge the same
        // phase as the header.
        this.adapter.setTimes(startTime, nowTime, endTime);
    }
    
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // The reset, the cleared list and the re-enabled load-more make a pull-to-refresh start
        // again from page 1 without keeping old rows.
        this.page = 1;
        this.adapter.clearItems();
        this.refreshLayout.setNoMoreData(false);
        this.loadData();
    }
    
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        this.loadData();
    }
    
    @Override
    public void onPageChanged(int position) {
        // position indexes the adapter's current items.
        GoodsBean.ListBean listBean = this.adapter.getItems().get(position);
        GoodsDetailsActivity.start(this.getContext(), listBean.getId());
    }
    
    @Override
    protected boolean isLazyLoad() {
        return true;
    }
    
    @Override
    protected View getLoadingTarget() {
        return null;
    }
    
    @Override
    protected void loadData() {
        // presenter stays null until initData has run, and then the request is skipped.
        if (this.presenter != null) {
            this.presenter.loadGoodsList(this.listBean.getId(), this.page + "");
        }
    }
    
    @Override
    protected void onViewClick(View view) {
    
    }
    
    @Override
    public void onRequestStart() {
    
    }
    
    @Override
    public void onFinish() {
        this.showLoadingDialog();
    }
    
    @Override
    public void onResult(BaseBean<GoodsBean> bean) {
        this.hideLoadingDialog();
        // A page value of 1 means this answers a refresh. Any later page ends a load-more instead.
        if (this.page == 1) {
            this.refreshLayout.finishRefresh();
        } else {
            PageBean pageBean = bean.getResult().getPage();
            // page still holds the number just requested. If it is past the server's last page,
            // e.g. page 4 with lastPage 3, a toast shows and further load-more is turned off.
            if (this.page > pageBean.getLastPage()) {
                ToastUtils.showLong(this.getStringRes(R.string.no_more_data));
                this.refreshLayout.setNoMoreData(true);
            }
            this.refreshLayout.finishLoadMore();
        }
        // The list is appended even on the final page, and only then does page advance to the next
        // request.
        this.adapter.appendItems(bean.getResult().getList());
        this.page++;
    }
    
    @Override
    public void onError(String e, int errorCode) {
        this.hideLoadingDialog();
        // This uses the same split as onResult, so whichever refresh or load-more indicator is
        // running gets stopped.
        if (this.page == 1) {
            this.refreshLayout.finishRefresh();
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the header countdown so it no longer ticks after the fragment is destroyed.
        this.countdownView.stop();
    }
}
