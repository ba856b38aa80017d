/*
 * Receives the withdrawal submission reply: success passes the response to the view's
 * onCashSucceeded, and failure calls onCashFinished and drops the message and code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class WillCashSubmitCallback implements NetworkCallback<String> {
	final WillCashPresenter presenter;

	WillCashSubmitCallback(WillCashPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.onCashSucceeded(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onCashFinished();
	}
}
