/*
 * Forwards the wallet-info reply from PersonRepository.getWalletInfo to WalletInfoPresenter's
 * view; success goes to onResult and the failure message and code go to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WalletInfoBean;

final class WalletInfoLoadCallback implements NetworkCallback<WalletInfoBean> {
	final WalletInfoPresenter presenter;

	WalletInfoLoadCallback(WalletInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<WalletInfoBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
