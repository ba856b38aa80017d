/*
 * Maps the account delete reply to view calls: success passes the response to onAccountError, and
 * failure calls showEmpty and drops the message and code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class AccountListDeleteCallback implements NetworkCallback<String> {
	final AccountListPresenter presenter;

	AccountListDeleteCallback(AccountListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.onAccountError(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.showEmpty();
	}
}
