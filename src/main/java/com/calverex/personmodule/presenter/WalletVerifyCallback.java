package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Passes the pay password check response and errors straight through to the view.
 */
final class WalletVerifyCallback implements NetworkCallback<String> {
	final WalletVerifyPresenter presenter;

	WalletVerifyCallback(WalletVerifyPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
