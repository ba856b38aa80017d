/*
 * Fragment base that registers with EventBus and passes its arguments to initData in onCreate. In
 * onCreateView it inflates getLayoutId, calls initView and wraps an optional status view whose
 * retry goes through FragmentRetryListener to loadData. When isLazyLoad returns false, loadData
 * runs once, the first time the fragment becomes visible; when it returns true, loadData runs on
 * every onCreateView. Loading helpers check for null, so calls after onDestroy do nothing.
 */
package com.calverex.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calverex.common.holder.TaggedValue;
import com.calverex.common.widget.dialog.LoadingDialog;
import com.calverex.common.widget.state.StatusViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment
	implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, OnItemActionListener {
	protected View rootView;
	protected StatusViewHelper loadingLayout;
	protected LoadingDialog loadingDialog;
	/**
	 * Cleared after the first visibility-triggered load so that later visible hints do not load
	 * again.
	 */
	protected boolean firstVisible = true;

	protected abstract int getLayoutId();

	protected abstract View getLoadingTarget();

	protected abstract void initView(View view);

	protected abstract void loadData();

	protected abstract void initData(Bundle bundle);

	@Override
	public void onClick(View v) {
		onViewClick(v);
	}

	protected abstract void onViewClick(View v);

	protected boolean isLazyLoad() {
		return false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// In a pager, the first swipe to this page with isLazyLoad false calls loadData and clears
		// firstVisible, so returning later does not reload. With isLazyLoad true this path never
		// loads.
		if (!this.isLazyLoad() && (isVisibleToUser && firstVisible)) {
			loadData();
			firstVisible = false;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initData(getArguments());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// With a null parent, any layout params on the root element of the layout are not applied.
		rootView = inflater.inflate(this.getLayoutId(), null);
		initView(rootView);

		View loadingTarget = getLoadingTarget();
		loadingLayout = loadingTarget == null ? null : new StatusViewHelper(loadingTarget);
		loadingDialog = LoadingDialog.create(this.getContext());
		if (loadingLayout != null) {
			loadingLayout.setRetryListener(new FragmentRetryListener(this));
		}
		// In this mode the data reloads whenever the view is recreated, for example when a pager
		// rebuilds the page.
		if (this.isLazyLoad()) {
			loadData();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loadingDialog = null;
		// Clearing the dialog makes showLoadingDialog and hideLoadingDialog do nothing afterwards.
		EventBus.getDefault().unregister(this);
	}

	protected final void showLoadingDialog() {
		try {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing() != true) {
					loadingDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception from dismiss is ignored without being logged.
	 */
	public final void hideLoadingDialog() {
		try {
			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}

	protected final void stopLoading() {
		if (loadingLayout != null) {
			loadingLayout.showContent();
		}
		hideLoadingDialog();
	}

	public final int getColorRes(int resId) {
		return getContext().getResources().getColor(resId);
	}

	public final String getStringRes(int resId) {
		return getContext().getResources().getString(resId);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSkinEvent(BaseConfig baseEvent) {

	}

	/**
	 * Every TaggedValue goes to onEventHandled; unlike BaseActivity, no code is handled here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(TaggedValue value) {
		onEventHandled(value.getCode(), value.getExtra());
	}

	protected void onEventHandled(int code, Object object) {

	}

	@Override
	public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		// Unlike BaseActivity, the refresh layout is not passed on to the hook.
		onLoadMoreRequested();
	}

	protected void onLoadMoreRequested() {

	}

	@Override
	public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		onRefreshRequested();
	}

	protected void onRefreshRequested() {

	}

	@Override
	public void onPageChanged(int position) {
	}

	@Override
	public void onItemAction(Object data, int actionId) {
	}
}
