/*
 * Forwards the address-list reply from PersonRepository.getAddress to AddressPresenter's view,
 * passing success responses and the failure message and code through unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.network.NetworkCallback;

final class AddressLoadCallback implements NetworkCallback<AddressBean> {
	final AddressPresenter presenter;

	AddressLoadCallback(AddressPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<AddressBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
