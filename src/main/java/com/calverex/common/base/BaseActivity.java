/*
 * Base activity that prepares swipe-back, route injection, EventBus registration and an entry in
 * the activity stack. It then leads subclasses through a fixed order: initView,
 * setContentView(getLayoutId), initData, status-view setup and finally loadData. When
 * getLoadingTarget returns a view, that view is wrapped in a status view whose retry goes through
 * ActivityRetryListener back to loadData. Click, refresh, load-more, page and item callbacks pass
 * on to hooks that do nothing unless overridden. onDestroy reverses the registration and removes
 * the stack entry.
 */
package com.calverex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ActivityStack;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.StatusBarUtils;
import com.calverex.common.widget.back.SwipeBackHelper;
import com.calverex.common.widget.back.widget.ParallaxBackLayout;
import com.calverex.common.widget.dialog.LoadingDialog;
import com.calverex.common.widget.state.StatusViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity
	implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, OnItemActionListener {
	public StatusViewHelper loadingLayout;
	private ParallaxBackLayout swipeBackLayout;
	protected LoadingDialog loadingDialog;
	protected SpHelper prefs;

	protected boolean isSwipeEnabled() {
		return true;
	}

	protected abstract int getLayoutId();

	protected abstract View getLoadingTarget();

	protected abstract void initView();

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSkinEvent(BaseConfig config) {

	}

	/**
	 * Final entry point for ActivityRetryListener, so a retry always runs the subclass's loadData.
	 */
	protected final void reloadData() {
		loadData();
	}

	protected abstract void loadData();

	protected abstract void initData(@Nullable Bundle state);

	@Override
	public void onClick(View v) {
		onViewClick(v);
	}

	protected abstract void onViewClick(View v);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		swipeBackLayout = SwipeBackHelper.getBackLayout(this);
		swipeBackLayout.setEdgeMode(1);
		swipeBackLayout.setEdgeFlag(1);
		swipeBackLayout.setLayoutType(1);
		swipeBackLayout.setScrollThresHold(0.3f);
		// The gesture follows isSwipeEnabled; back() checks the same flag to choose between a
		// swipe-out and a plain finish.
		swipeBackLayout.setEnableGesture(isSwipeEnabled());

		ARouter.getInstance().inject(this);
		// EventBus rejects a class with no @Subscribe methods. The subscribers declared here let
		// every subclass register, and onDestroy unregisters it again.
		EventBus.getDefault().register(this);
		ActivityStack.getInstance().push(this);
		setRequestedOrientation(1 /* ActivityInfo.SCREEN_ORIENTATION_PORTRAIT */);
		StatusBarUtils.setStatusBarDarkMode(this, true);
		prefs = SpHelper.getInstance();
		initView();
		// initView runs before this line and initData after it, so only initData and
		// getLoadingTarget can find views from getLayoutId.
		setContentView(getLayoutId());
		initData(savedInstanceState);
		View loadingTarget = getLoadingTarget();
		// A null target means no status view. stopLoading and the retry wiring below check for
		// that.
		loadingLayout = loadingTarget == null ? null : new StatusViewHelper(loadingTarget);
		loadingDialog = LoadingDialog.create(this);
		if (loadingLayout != null) {
			loadingLayout.setRetryListener(new ActivityRetryListener(this));
		}
		// Runs last, once the status view, its retry listener and the dialog all exist.
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loadingDialog = null;
		EventBus.getDefault().unregister(this);
		ActivityStack.getInstance().remove(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(TaggedValue value) {
		// Code 8 finishes every activity except the one with the named home class. The event still
		// goes on to onEventHandled after that.
		if (value.getCode() == 8) {
			if (!getClass().getName().equals("com.calverex.customer.view.HomeActivity")) {
				finish();
			}
		}
		onEventHandled(value.getCode(), value.getExtra());
	}

	protected void onEventHandled(int code, Object object) {

	}

	@Override
	public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		onLoadMoreRequested(refreshLayout);
	}

	protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

	}

	@Override
	public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		onRefreshRequested();
	}

	protected void onRefreshRequested() {

	}

	/**
	 * Does nothing while the activity is finishing. Any exception from show(), for example after
	 * onDestroy has cleared the dialog, is printed and ignored.
	 */
	public final void showLoadingDialog() {
		try {
			if (!isFinishing()) {
				if (loadingDialog.isShowing() != true) {
					loadingDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void hideLoadingDialog() {
		try {
			if (!isFinishing()) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends both loading indicators: it shows the content in the status view, if there is one, and
	 * hides the dialog.
	 */
	public final void stopLoading() {
		if (loadingLayout != null) {
			loadingLayout.showContent();
		}
		hideLoadingDialog();
	}

	public final int getColorRes(int resId) {
		return this.getResources().getColor(resId);
	}

	public final String getStringRes(int resId) {
		return this.getResources().getString(resId);
	}

	/**
	 * Meant as an onClick target for back views. With swipe enabled it slides the page out through
	 * the back layout instead of finishing at once.
	 */
	public void back(View view) {
		if (this.isSwipeEnabled()) {
			swipeBackLayout.scrollToFinish();
		} else {
			finish();
		}
	}

	@Override
	public void onPageChanged(int position) {

	}

	@Override
	public void onItemAction(Object item, int action) {

	}
}
