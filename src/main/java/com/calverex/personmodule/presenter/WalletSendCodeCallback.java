/*
 * Receives the SMS-code reply for WalletPayPasswordPresenter: success starts the view's countdown
 * without reading the response, and failure forwards the message and code to onError.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class WalletSendCodeCallback implements NetworkCallback<String> {
	final WalletPayPasswordPresenter presenter;

	WalletSendCodeCallback(WalletPayPasswordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.startCountdown();
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
