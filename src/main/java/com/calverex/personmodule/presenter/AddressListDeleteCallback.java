/*
 * Passes the address delete reply to the view of the AddressPresenter it was built with; success
 * carries no data onward and an error forwards message and code unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Receives the address delete result.
 */
final class AddressListDeleteCallback implements NetworkCallback<String> {
	final AddressPresenter presenter;

	AddressListDeleteCallback(AddressPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		// On success the view shows loading.
		presenter.view.showLoading();
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
