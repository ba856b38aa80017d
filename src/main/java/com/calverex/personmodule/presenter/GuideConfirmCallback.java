/*
 * Bridges the guide delete reply to the GuidePresenter's view: any success leads to showEmpty, and
 * a failure forwards its message and code to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Callback for the guide delete request; a success carries no data to the view.
 */
final class GuideConfirmCallback implements NetworkCallback<String> {
	final GuidePresenter presenter;

	GuideConfirmCallback(GuidePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		// A successful response is not passed on; the view only shows its empty state.
		presenter.view.showEmpty();
	}

	@Override
	public void onError(String failMsg, int code) {
		// The message and code go on exactly as the network layer gave them.
		presenter.view.onError(failMsg, code);
	}
}
