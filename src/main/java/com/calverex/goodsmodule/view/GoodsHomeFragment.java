/*
 * Lazy-loaded home page that shows presenter-supplied sections followed by pages of recommended
 * goods. loadData clears the adapter and asks the presenter for the home data. onResult appends
 * those sections and then requests the recommendation page numbered by pageIndex.
 * onGoodsListAppended adds each returned page and advances pageIndex, so pull-to-refresh resets
 * the counter and load-more asks for the next page. Every item callback from the adapter ends in
 * routeAction, which opens a screen chosen by the item's type, url and kinds. HomeScrollListener
 * shares picassoTag and backToTopLayout with this fragment.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.WebViewActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.presenter.GoodsHomePresenter;
import com.calverex.goodsmodule.view.zxing.activity.CaptureActivity;

@Route(path = "/goods/homepage")
public class GoodsHomeFragment extends BaseFragment implements GoodsHomeAdapter.HomeItemListener, GoodsHomeView {

    private ImageView backButton;
    private TextView msgTipText;
    private ImageView scanButton;
    private ImageView msgButton;
    /**
     * Not private because HomeScrollListener shows and hides it directly.
     */
    RelativeLayout backToTopLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GoodsHomeAdapter goodsAdapter;
    /**
     * Number of the next recommendation page to request; page 1 is added differently from later
     * pages in onGoodsListAppended.
     */
    private int pageIndex = 1;

    private GoodsHomePresenter homePresenter;

    // Tag used to pause and resume Picasso requests while scrolling
    Object picassoTag = new Object();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter gets this fragment as its GoodsHomeView, so its replies come back through
        // onResult, onGoodsListAppended and onError.
        homePresenter = new GoodsHomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_home_page_fragment;
    }

    @Override
    protected void initView(View view) {
        msgButton = (ImageView) view.findViewById(R.id.iv_msg);
        msgButton.setOnClickListener(this);
        msgTipText = (TextView) view.findViewById(R.id.tv_msg_tip);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        // The fragment is passed in as the refresh listener; the callbacks it receives are onRefresh
        // and onLoadMore below.
        refreshLayout.setOnRefreshLoadMoreListener(this);

        view.findViewById(R.id.iv_camera_search).setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        backButton = (ImageView) view.findViewById(R.id.iv_bac);
        backButton.setOnClickListener(this);
        goodsAdapter = new GoodsHomeAdapter(getContext(), this);
        recyclerView.setAdapter(goodsAdapter);
        // The adapter receives the same picassoTag object that HomeScrollListener pauses and
        // resumes.
        goodsAdapter.setExtraData(picassoTag);

        scanButton = (ImageView) view.findViewById(R.id.tv_scan);
        scanButton.setOnClickListener(this);

        backToTopLayout = (RelativeLayout) view.findViewById(R.id.rl);
        // The listener reads picassoTag and backToTopLayout from this fragment.
        recyclerView.addOnScrollListener(new HomeScrollListener(this));

        backToTopLayout.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void loadData() {
        // Items are cleared before reloading so the home sections are not appended a second time.
        goodsAdapter.clearItems();
        homePresenter.loadHome();
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rl) {
            recyclerView.scrollToPosition(0);
            // Hidden right away, since the list now starts at the top.
            backToTopLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_bac) {
            GoodsSearchActivity.start(getContext());
        } else if (id == R.id.tv_scan) {
            CaptureActivity.start(getContext());
        } else if (id == R.id.iv_camera_search) {
        } else if (id == R.id.iv_msg) {
            MessageListActivity.start(getContext());
        }
    }

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
        onRefreshRequested();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(BaseBean<GoodsHomeBean> bean) {
        stopLoading();
        // Home sections go in first, and the first recommendation page is requested only after
        // they are in the adapter, using pageIndex, which is 1 after a refresh.
        goodsAdapter.appendItems(bean.getResult().getList());
        homePresenter.loadRecommend(pageIndex + "");
        refreshLayout.finishRefresh();
    }

    @Override
    public void onGoodsListAppended(GoodsHomeBean.ListBean list) {
        // Trace: after a refresh pageIndex is 1, so that page goes in through addItem and
        // pageIndex becomes 2; the next load-more asks for "2", which goes through showLists and
        // moves pageIndex to 3.
        if (pageIndex == 1) {
            goodsAdapter.addItem(list);
        } else {
            goodsAdapter.showLists(list);
        }
        pageIndex += 1;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg, int code) {
        loadingLayout.showError();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting pageIndex before loadData makes onResult ask for page 1 again, and
        // setNoMoreData(false) turns load-more back on if an earlier page ended it.
        pageIndex = 1;
        goodsAdapter.clearItems();
        this.refreshLayout.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // pageIndex grows only in onGoodsListAppended, so after a failed request the next
        // load-more asks for the same page again.
        homePresenter.loadRecommend(pageIndex + "");
    }

    @Override
    public void onItemClick(GoodsHomeBean.ListsBean item) {
        // Every item callback funnels into routeAction with the item's type, url and kinds.
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onCarouselClick(GoodsHomeBean.ListsBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onGridItemClick(GoodsHomeBean.ListsBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onSeckillClick(GoodsHomeBean.ListsBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onGoodsClick(GoodsHomeBean.ListsBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onMoreClick(GoodsHomeBean.ListsBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onSectionClick(GoodsHomeBean.ListBean item) {
        routeAction(item.getType(), item.getUrl(), item.getKinds());
    }

    @Override
    public void onNavigate(String type, String url, String kinds) {
        routeAction(type, url, kinds);
    }

    /**
     * type must be non-null, because a Java switch on a null String throws NullPointerException,
     * and the same holds for url under "action". Unknown types, and unknown urls under "action",
     * do nothing. Under "action" the url itself picks the destination; for the other types it is
     * passed on as the target's argument.
     */
    private void routeAction(String type, String url, String kinds) {
        switch (type) {
            case "action": {
                switch (url) {
                    case "coupon":
                        GetCouponActivity.start(getContext());
                        break;
                    case "reservation":
                        EventListActivity.start(getContext(), 3);
                        break;
                    case "presell":
                        EventListActivity.start(getContext(), 2);
                        break;
                    case "clear":
                        EventListActivity.start(getContext(), 4);
                        break;
                    case "category":
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(20));
                        break;
                    case "flash":
                        FlashSaleActivity.start(getContext(), "");
                        break;
                }
                break;
            }
            case "trad": {
                ARouter.getInstance().build("/purchase/details").withString("id", url).navigation();
                break;
            }
            case "special": {
                SpecialActivity.start(getContext(), url);
                break;
            }
            case "goods": {
                // Only kinds equal to "default" opens the local details screen; any other kinds,
                // null included, goes to the /purchase/details route just as "trad" does.
                if ("default".equals(kinds)) {
                    GoodsDetailsActivity.start(getContext(), url);
                } else {
                    ARouter.getInstance().build("/purchase/details").withString("id", url).navigation();
                }
                break;
            }
            case "url": {
                // A null or empty url is skipped, so no web view is opened for it.
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.startWithoutShare(getContext(), url);
                }
                break;
            }
            case "flash": {
                // "flash" and "long" open the same screen with the same url and kinds, differing
                // only in the last argument, 1 or 2.
                FlashSaleActivity.start(getContext(), url, kinds, 1);
                break;
            }
            case "long": {
                FlashSaleActivity.start(getContext(), url, kinds, 2);
                break;
            }
            case "search": {
                GoodsListActivity.start(getContext(), url, "0");
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's seckill timers once the fragment is destroyed.
        goodsAdapter.stopSeckillTimers();
    }

    @Override
    protected void onEventHandled(int ref, Object obj) {
        switch (ref) {
            // Unread message flag toggles the message tip
            case 48: {
                // obj must be a Boolean for this event, or the cast throws.
                boolean hasUnread = (boolean) obj;
                msgTipText.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }
}
