/*
 * Forwards the reply to saving the pay password to WalletPayPasswordPresenter's view; success goes
 * to onResult and the failure message and code go to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class WalletSetPasswordCallback implements NetworkCallback<String> {
	final WalletPayPasswordPresenter presenter;

	WalletSetPasswordCallback(WalletPayPasswordPresenter presenter) {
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
