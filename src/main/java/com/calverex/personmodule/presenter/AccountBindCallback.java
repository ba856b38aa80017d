/*
 * Relays the outcome of an account-binding request from the repository to the view held by
 * AccountBindPresenter.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

final class AccountBindCallback implements NetworkCallback<IdBean> {
	final AccountBindPresenter presenter;

	AccountBindCallback(AccountBindPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<IdBean> response) {
		// Success and failure are handed through untouched, and no state is kept here.
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
