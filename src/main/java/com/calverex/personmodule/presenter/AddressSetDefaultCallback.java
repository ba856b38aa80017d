/*
 * Passes the set-default address reply to the view of the AddressPresenter it was built with;
 * success carries no data onward and an error forwards message and code unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Receives the set-default address result.
 */
final class AddressSetDefaultCallback implements NetworkCallback<String> {
	final AddressPresenter presenter;

	AddressSetDefaultCallback(AddressPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		// On success the view hides loading.
		presenter.view.hideLoading();
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
