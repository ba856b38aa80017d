/*
 * Receives the reply to WillCashPresenter.sendCode: success passes the response to the view's
 * onCashError, and failure calls onCashFinished and drops the message and code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class WillCashAccountCallback implements NetworkCallback<String> {
	final WillCashPresenter presenter;

	WillCashAccountCallback(WillCashPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.onCashError(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onCashFinished();
	}
}
