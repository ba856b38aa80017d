package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

/**
 * Receives the address delete result.
 */
final class AddressSaveCallback implements NetworkCallback<String> {
	final AddressPresenter presenter;

	AddressSaveCallback(AddressPresenter presenter) {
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
