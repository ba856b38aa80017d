/*
 * Forwards the withdrawal-page data from PersonRepository.getWillCash to WillCashPresenter's view;
 * success goes to onResult and the failure message and code go to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WillCashBean;

final class WillCashLoadCallback implements NetworkCallback<WillCashBean> {
	final WillCashPresenter presenter;

	WillCashLoadCallback(WillCashPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<WillCashBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
