/*
 * Shows a special-topic goods page whose content SpecialPresenter loads from the url extra,
 * rendered by GoodsHomeAdapter as a list of rows. Pull-to-refresh clears the adapter and reloads
 * the whole page, while load-more calls presenter.showNext, whose result is appended through
 * showSaleItem. Every adapter click callback funnels into handleAction, which picks the target
 * screen from a type, url and kinds string. When the fromSplash extra is true, leaving goes to the
 * main home route instead of the previous screen.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.WebViewActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsHomeAdapter;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean.ListBean;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean.ListsBean;
import com.calverex.goodsmodule.presenter.SpecialPresenter;

public class SpecialActivity extends BaseActivity implements GoodsHomeAdapter.HomeItemListener, SpecialView {

  /**
   * Intent extra key for the fromSplash flag, written by startFromSplash and read back in
   * initView.
   */
  public static String formSplashKey = "form_splash";

  public TopBarView top_bar_view;
  public RecyclerView goodsRv;
  public SmartRefreshLayout smartRefreshLayout;
  public LinearLayout container;

  private GoodsHomeAdapter adapter;
  private SpecialPresenter presenter;

  private String url;

  private boolean fromSplash;

  private Object lock = new Object();

  public static void start(Context context, String url) {
    startFromSplash(context, url, false);
  }

  public static void startFromSplash(Context context, String url, boolean fromSplash) {
    Intent intent = new Intent(context, SpecialActivity.class);
    intent.putExtra("url", url);
    intent.putExtra(formSplashKey, fromSplash);
    context.startActivity(intent);
  }

  @Override protected final void initView() {
    Intent intent = getIntent();
    url = intent.getStringExtra("url");

    // Defaults to false, so an intent without the extra behaves like one built by start().
    fromSplash = intent.getBooleanExtra(formSplashKey, false);

    presenter = new SpecialPresenter(this);
  }

  @Override protected final int getLayoutId() {
    return R.layout.goods_special_layout;
  }

  @Override protected final void initData(Bundle savedInstanceState) {
    top_bar_view = findViewById(R.id.top_bar_view);
    goodsRv = findViewById(R.id.rv);
    smartRefreshLayout = findViewById(R.id.smart_refresh_layout);

    // Load-more stays off until a long goods row has been split into pages.
    smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    smartRefreshLayout.setEnableLoadMore(false);

    container = findViewById(R.id.container);
    goodsRv.setLayoutManager(new LinearLayoutManager(this));

    adapter = new GoodsHomeAdapter(this, this);
    adapter.setExtraData(lock);
    goodsRv.setAdapter(adapter);
  }

  // 下拉刷新的回调
  @Override
  public final void onRefresh(RefreshLayout refreshlayout) {
    // Clearing first makes the reload in loadData replace rows rather than duplicate them;
    // setNoMoreData(false) lifts the end-of-list state left by showLoadFailed so load-more can
    // fire again.
    adapter.clearItems();

    smartRefreshLayout.setNoMoreData(false);
    loadData();
  }

  @Override public final void onLoadMore(RefreshLayout refreshlayout) {
    presenter.showNext();
  }

  @Override protected final View getLoadingTarget() {
    return smartRefreshLayout;
  }

  @Override protected final void loadData() {
    presenter.loadHome(url);
  }

  @Override protected void onViewClick(View v) {
  }

  @Override public final void onSectionClick(ListBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onItemClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onCarouselClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onGridItemClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onSeckillClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onGoodsClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onMoreClick(ListsBean item) {
    handleAction(item.getType(), item.getUrl(), item.getKinds());
  }

  @Override public final void onNavigate(String type, String url, String kinds) {
    handleAction(type, url, kinds);
  }

  @Override public final void onRequestStart() {
    loadingLayout.showLoading();
  }

  @Override public final void onFinish() {
    showLoadingDialog();
  }

  @Override public final void showEmptyState() {
    // Turns load-more on, which initData otherwise leaves off.
    smartRefreshLayout.setEnableLoadMore(true);
  }

  @Override public final void showLoadFailed() {
    // Ends the pending load-more and marks the list as having no more data until the next refresh
    // resets it.
    smartRefreshLayout.finishLoadMoreWithNoMoreData();
  }

  @Override public final void showSaleItem(ListBean saleItems) {
    // Each page of the long goods row comes as a goods row of its own, added under the others.
    adapter.addItem(saleItems);
    // Finishing the load-more after adding the row lets the footer accept the next pull.
    smartRefreshLayout.finishLoadMore();
  }

  @Override public final void onResult(BaseBean<GoodsHomeBean> result) {
    top_bar_view.setTitle_text(result.getResult().getTitle());
    // Replaces every row with the page's list, then ends both the refresh spinner and the loading
    // layout.
    adapter.setItems(result.getResult().getList());
    adapter.notifyDataSetChanged();
    smartRefreshLayout.finishRefresh();
    stopLoading();
  }

  @Override public final void onError(String errorMsg, int errorCode) {
    loadingLayout.showError();
  }

  /**
   * Routes by type: e.g. type "goods" with kinds "default" opens GoodsDetailsActivity with url,
   * any other kinds goes to the /purchase/details route with url as its id. Type must be non-null,
   * since a String switch on null throws; unknown types and unknown action names do nothing.
   */
  private void handleAction(String type, String url, String kinds) {
    switch (type) {
      case "goods":
        if ("default".equals(kinds)) {
          GoodsDetailsActivity.start(this, url);
        } else {
          ARouter.getInstance().build("/purchase/details").withString("id", url).navigation();
        }
        break;
      case "special":
        // Opens another special page as a normal, non-splash entry, so its back button returns
        // here.
        startFromSplash(this, url, false);
        break;
      case "flash":
        // flash and long open the same screen, differing only in the last argument, 1 or 2.
        FlashSaleActivity.start(this, url, kinds,1);
        break;
      case "long":
        FlashSaleActivity.start(this, url, kinds,2);
        break;
      case "action":
        // For action entries the url names a built-in screen rather than an address.
        switch (url) {
          case "flash":
            FlashSaleActivity.start(this, "");
            break;
          case "clear":
            EventListActivity.start(this, 4);
            break;
          case "reservation":
            EventListActivity.start(this, 3);

            break;
          case "presell":
            EventListActivity.start(this, 2);

            break;
          case "coupon":
            GetCouponActivity.start(this);
            break;
          case "category":
            CategoryActivity.start(this);
            break;
        }
        break;
      case "url":
        // An empty or null url opens nothing.
        if (!TextUtils.isEmpty(url)) {
          WebViewActivity.startWithoutShare(this, url);
        }
        break;
    }
  }

  @Override public void back(View view) {
    // With fromSplash set, the top bar's back goes home, just like the system back key below.
    if (fromSplash) {
      goHome();
    } else {
      super.back(view);
    }
  }

  /**
   * Opens the main home route, then finishes this page so it does not stay on the back stack.
   */
  private void goHome() {
    ARouter.getInstance().build("/main/home").navigation();
    finish();
  }

  @Override public void onBackPressed() {
    if (fromSplash) {
      goHome();
    } else {
      super.onBackPressed();
    }
  }
}
